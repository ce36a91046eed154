package com.garrilix.common.bean;

/** A task of the red-envelope rain page: its id, kind (renWuId) and status ("0" to do, "1" done, unclaimed). */
public class Renwu {
    private String id;
    private int renWuId;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRenWuId() {
        return renWuId;
    }

    public void setRenWuId(int renWuId) {
        this.renWuId = renWuId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
