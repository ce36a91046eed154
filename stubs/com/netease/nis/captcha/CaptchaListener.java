// Stand-in for NetEase YiDun captcha (com.netease.nis.captcha, an outside verification service; not served): what a captcha run reports.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    /** result "true"/"false"; validate is the proof to send to the server (empty when the check failed). */
    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
