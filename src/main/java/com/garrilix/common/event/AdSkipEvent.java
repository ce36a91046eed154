package com.garrilix.common.event;

/** Posted when the ad at {@code position} was skipped: the page it guards may unlock. */
public class AdSkipEvent {
    private final int position;

    public AdSkipEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
