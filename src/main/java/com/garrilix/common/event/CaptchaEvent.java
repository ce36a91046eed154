package com.garrilix.common.event;

/** Posted with the outcome of a captcha check. */
public class CaptchaEvent {
    private final boolean result;

    public CaptchaEvent(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }
}
