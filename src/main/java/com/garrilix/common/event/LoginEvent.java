package com.garrilix.common.event;

/** Posted with the outcome of a login, with the server message on failure. */
public class LoginEvent {
    private final boolean success;
    private String message = "";

    public LoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
