// Stand-in for NetEase YiDun quick login (com.netease.nis.quicklogin, an outside carrier sign-in service; not served): the answer to prefetchMobileNumber.
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginPreMobileListener {
    /** mobileNumber is masked, e.g. 138****0000. */
    public abstract void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    public abstract void onGetMobileNumberError(String YDToken, String msg);
}
