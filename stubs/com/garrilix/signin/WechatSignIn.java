// Stand-in for the WeChat open SDK's sign-in (an outside service; no SDK is served and the code imports none): the
// app asks the WeChat app to authorise it; the stand-in's user answers on the main thread as set by setUserAction
// (default APPROVE): APPROVE gives a one-time auth code "<openid>.<n>" for the WeChat account set by setAccount
// (the server stand-in reads the account from it), CANCEL and DENY give no code.
package com.garrilix.signin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class WechatSignIn {

    /** What the stand-in's user does on the WeChat authorisation page. */
    public enum UserAction {
        APPROVE,
        CANCEL,
        DENY
    }

    /** The answer of the WeChat app, as its response handler gets it. */
    public interface Listener {
        void onCode(String code, String state);

        /** {@code cancelled}: the user backed out; else WeChat refused ({@code msg}). */
        void onFailed(boolean cancelled, String msg);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static UserAction userAction = UserAction.APPROVE;
    private static String account = "wx_user_1";
    private static int codes;

    private WechatSignIn() {
    }

    public static void setUserAction(UserAction action) {
        userAction = action != null ? action : UserAction.APPROVE;
    }

    /** The WeChat account signed in on the device (its openid). */
    public static void setAccount(String openid) {
        account = openid;
    }

    /** Asks for the user's authorisation (scope snsapi_userinfo); {@code state} comes back with the code. */
    public static void authorize(Context context, String state, Listener listener) {
        final UserAction action = userAction;
        final String code = account + "." + (++codes);
        MAIN.post(() -> {
            switch (action) {
                case APPROVE:
                    listener.onCode(code, state);
                    break;
                case CANCEL:
                    listener.onFailed(true, "用户取消");
                    break;
                default:
                    listener.onFailed(false, "用户拒绝授权");
            }
        });
    }
}
