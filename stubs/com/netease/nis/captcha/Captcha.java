// Stand-in for NetEase YiDun captcha (com.netease.nis.captcha, an outside verification service; not served): validate() runs the check as a user
// would answer it, on the main thread: onReady, then (solved) onValidate("true", validate, "") and
// onClose(VERIFY_SUCCESS_CLOSE), where validate is "<captchaId>:<run number>"; or (failed) onValidate("false", "",
// msg) and onClose(TIP_CLOSE); or (cancelled) onClose(USER_CLOSE) alone. What the user does is set with
// setUserAction (default SOLVE). A missing captchaId gives onError. destroy() drops the configuration and any
// run not yet answered.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Captcha {
    public enum CloseType {
        USER_CLOSE,
        VERIFY_SUCCESS_CLOSE,
        TIP_CLOSE
    }

    /** What the stand-in's user does with the next captchas. */
    public enum UserAction {
        SOLVE,
        FAIL,
        CANCEL
    }

    private static Captcha instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;
    private UserAction userAction = UserAction.SOLVE;
    private int runs;

    public static synchronized Captcha getInstance() {
        if (instance == null) instance = new Captcha();
        return instance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void setUserAction(UserAction action) {
        userAction = action != null ? action : UserAction.SOLVE;
    }

    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) return;
        final CaptchaListener listener = config.listener;
        final UserAction action = userAction;
        final int run = ++runs;
        handler.post(() -> {
            if (configuration != config) return;
            if (TextUtils.isEmpty(config.captchaId)) {
                listener.onError(501, "captchaId is empty");
                return;
            }
            listener.onReady();
            switch (action) {
                case SOLVE:
                    listener.onValidate("true", config.captchaId + ":" + run, "");
                    listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
                    break;
                case FAIL:
                    listener.onValidate("false", "", "validate failed");
                    listener.onClose(CloseType.TIP_CLOSE);
                    break;
                default:
                    listener.onClose(CloseType.USER_CLOSE);
                    break;
            }
        });
    }

    public void destroy() {
        configuration = null;
        handler.removeCallbacksAndMessages(null);
    }
}
