package com.garrilix.common.bean.walk;

/** One tab of the home screen, as the tab config describes it. */
public class TabBean {
    private int id;
    private String name;

    public TabBean() {
    }

    public TabBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
