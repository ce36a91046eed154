/*
 * Event value carrying a list position and a show flag.
 */
package com.garrilix.answer.bean;

public class GuideEvent {

    private int position;
    private boolean isShow;

    public GuideEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Each constructor sets one field only, so the other keeps its default: position 0 or show
     * false.
     */
    public GuideEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
