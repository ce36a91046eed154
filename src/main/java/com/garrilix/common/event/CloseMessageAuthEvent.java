package com.garrilix.common.event;

/** Posted when the SMS verification page closes; {@code close} tells whether it was closed without verifying. */
public class CloseMessageAuthEvent {
    private final boolean close;

    public CloseMessageAuthEvent(boolean close) {
        this.close = close;
    }

    public boolean isClose() {
        return close;
    }
}
