package com.garrilix.common.utils.ali

import android.app.Activity
import com.garrilix.signin.AlipaySignIn

/**
 * Lets the user authorise the app in Alipay with the auth string the server signed: [onSuccess] gets the auth
 * code, a cancel or failure calls [onFail]. [auth] is the one operation; [authAlipay] is its alias.
 */
object AliAuthHelper {
    @JvmStatic
    fun auth(activity: Activity, authStr: String, onSuccess: (authCode: String) -> Unit, onFail: () -> Unit) {
        AlipaySignIn.auth(activity, authStr) { resultStatus, authCode ->
            if (resultStatus == AlipaySignIn.STATUS_OK) onSuccess(authCode) else onFail()
        }
    }

    @JvmStatic
    fun authAlipay(activity: Activity, authStr: String, onSuccess: (String) -> Unit, onFail: () -> Unit) =
        auth(activity, authStr, onSuccess, onFail)
}
