package com.garrilix.common.event;

/** Posted when the ad at {@code position} was watched to the end: the page it guards may continue. */
public class AdContinueEvent {
    private final int position;

    public AdContinueEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
