package com.garrilix.common.bean.walk;

/** Posted by the SMS verification page with its outcome, for the verification started from {@code position}. */
public class UserVerityEvent {
    private final boolean success;
    private final String position;

    public UserVerityEvent(boolean success, String position) {
        this.success = success;
        this.position = position;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getPosition() {
        return position;
    }
}
