// Stand-in for the Alipay SDK's authorisation (an outside service; no SDK is served and the code imports none): given
// the auth string the app's server signed, the stand-in's user answers on the main thread as set by setUserAction
// (default APPROVE): APPROVE gives the auth code "<auth string>|<alipay user id>" (the server stand-in checks that it
// gave that auth string), CANCEL gives resultStatus "6001", FAIL "4000".
package com.garrilix.signin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class AlipaySignIn {

    public enum UserAction {
        APPROVE,
        CANCEL,
        FAIL
    }

    public static final String STATUS_OK = "9000";
    public static final String STATUS_CANCEL = "6001";
    public static final String STATUS_FAIL = "4000";

    /** The answer of the Alipay app: {@code resultStatus} and, when "9000", the auth code. */
    public interface Listener {
        void onResult(String resultStatus, String authCode);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static UserAction userAction = UserAction.APPROVE;
    private static String account = "2088000000000001";

    private AlipaySignIn() {
    }

    public static void setUserAction(UserAction action) {
        userAction = action != null ? action : UserAction.APPROVE;
    }

    /** The Alipay account signed in on the device (its user id). */
    public static void setAccount(String userId) {
        account = userId;
    }

    public static void auth(Activity activity, String authInfo, Listener listener) {
        final UserAction action = TextUtils.isEmpty(authInfo) ? UserAction.FAIL : userAction;
        final String code = authInfo + "|" + account;
        MAIN.post(() -> {
            switch (action) {
                case APPROVE:
                    listener.onResult(STATUS_OK, code);
                    break;
                case CANCEL:
                    listener.onResult(STATUS_CANCEL, "");
                    break;
                default:
                    listener.onResult(STATUS_FAIL, "");
            }
        });
    }
}
