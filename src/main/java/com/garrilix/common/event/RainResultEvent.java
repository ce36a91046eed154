package com.garrilix.common.event;

/** Posted when the red-envelope rain page closes; {@code withdrawDone} tells whether its withdrawal went through. */
public class RainResultEvent {
    private final boolean withdrawDone;

    public RainResultEvent(boolean withdrawDone) {
        this.withdrawDone = withdrawDone;
    }

    public boolean isWithdrawDone() {
        return withdrawDone;
    }
}
