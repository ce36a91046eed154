// Stand-in for NetEase YiDun quick login (com.netease.nis.quicklogin, an outside carrier sign-in service; not served): the device's number is read from the
// TelephonyManager (the SIM's line number; none -> prefetch error). prefetchMobileNumber answers, on the main
// thread, with a token "<businessId>:<n>" and the masked number; onePass then answers as the user does on the
// carrier page (setUserAction; default CONFIRM): onGetTokenSuccess(token, "ac-" + full number), or
// onCancelGetToken() for CANCEL; without a prefetched number it answers onGetTokenError.
package com.netease.nis.quicklogin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {

    /** What the stand-in's user does on the carrier sign-in page. */
    public enum UserAction {
        CONFIRM,
        CANCEL
    }

    private static QuickLogin instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private String businessId;
    private UnifyUiConfig uiConfig;
    private UserAction userAction = UserAction.CONFIRM;
    private String prefetchedNumber;
    private String token;
    private int tokens;

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) instance = new QuickLogin();
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance.businessId = businessId;
        return instance;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        uiConfig = config;
    }

    public void setUserAction(UserAction action) {
        userAction = action != null ? action : UserAction.CONFIRM;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        final String ydToken = businessId + ":" + (++tokens);
        final String number = deviceNumber();
        handler.post(() -> {
            token = ydToken;
            if (TextUtils.isEmpty(number) || number.length() < 7) {
                prefetchedNumber = null;
                listener.onGetMobileNumberError(ydToken, "no mobile number on this device");
                return;
            }
            prefetchedNumber = number;
            listener.onGetMobileNumberSuccess(ydToken,
                    number.substring(0, 3) + "****" + number.substring(number.length() - 4));
        });
    }

    public void onePass(QuickLoginTokenListener listener) {
        final UserAction action = userAction;
        handler.post(() -> {
            if (prefetchedNumber == null) {
                listener.onGetTokenError(token, "mobile number not prefetched");
            } else if (action == UserAction.CANCEL) {
                listener.onCancelGetToken();
            } else {
                listener.onGetTokenSuccess(token, "ac-" + prefetchedNumber);
            }
        });
    }

    /** Closes the carrier sign-in page (the stand-in shows none). */
    public void quitActivity() {
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private String deviceNumber() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm != null ? tm.getLine1Number() : null;
            if (number == null) return null;
            number = number.replaceAll("[^0-9]", "");
            return number.startsWith("86") && number.length() == 13 ? number.substring(2) : number;
        } catch (SecurityException e) {
            return null;
        }
    }
}
