// Stand-in for NetEase YiDun quick login (com.netease.nis.quicklogin, an outside carrier sign-in service; not served): the answer to onePass.
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginTokenListener {
    /** The user confirmed: the server exchanges YDToken and accessCode for the phone number. */
    public abstract void onGetTokenSuccess(String YDToken, String accessCode);

    public abstract void onGetTokenError(String YDToken, String msg);

    /** The user left the sign-in page. */
    public void onCancelGetToken() {
    }
}
