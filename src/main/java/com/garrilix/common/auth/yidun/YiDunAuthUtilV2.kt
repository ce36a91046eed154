/*
 * A second singleton around QuickLogin that reports results through a mutable callback property
 * instead of per-call lambdas. Assign callback, call initQuickLogin to create the client and
 * prefetch, then call requestLogin. Every outcome except cancel passes the callback either the
 * token and access code or two empty strings. Unlike YiDunAuthUtil, it keeps no prefetch timestamp
 * and never redirects.
 */
package com.garrilix.common.auth.yidun

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.garrilix.common.AppConfig
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import unnamed.DebugLog
import unnamed.QuickLoginUiConfig

/**
 * 网易秒验
 */
class YiDunAuthUtilV2 private constructor() {
    private var quickLogin: QuickLogin? = null

    // 预取号是否成功
    private var prefetchSucceeded = false

    private val tag = YiDunAuthUtilV2::class.java.simpleName

    /**
     * The default does nothing. Listeners read this property when they fire, so a callback
     * reassigned after requestLogin still receives that request's result.
     */
    var callback: (String, String) -> Unit = { _, _ -> }

    /**
     * 一键登录初始化
     */
    fun initQuickLogin(activity: Activity) {
        quickLogin = QuickLogin.getInstance(activity, AppConfig.YIDUN_BUSINESS_ID)
        // Closing the login through the UI config reports the same empty pair as a failed login.
        quickLogin?.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(activity) { context, view ->
            quickLogin?.quitActivity()
            callback.invoke("", "")
        })

        quickLogin?.prefetchMobileNumber(object : QuickLoginPreMobileListener() {

            // A failed prefetch only logs; prefetchSucceeded keeps whatever value it had.
            override fun onGetMobileNumberError(YDToken: String, msg: String) {
                DebugLog.d(tag, "预取号失败")
                Log.d("一键登录预取号失败", "$YDToken  $msg")
            }

            override fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String) {
                DebugLog.d(tag, "预取号成功")
                Log.d("一键登录预取号成功", "$YDToken  $mobileNumber")
                prefetchSucceeded = true
            }
        })
    }

    fun requestLogin() {
        // This is the same gate as in YiDunAuthUtil, but with no expiry check before it.
        if (prefetchSucceeded) {
            quickLogin?.onePass(object : QuickLoginTokenListener() {

                override fun onCancelGetToken() {
                    // Cancel leaves the callback uncalled.
                    Log.d("一键登录取消", "")
                }

                override fun onGetTokenSuccess(YDToken: String, accessCode: String) {
                    DebugLog.d(tag, "onGetTokenSuccess")
                    quickLogin?.quitActivity()
                    Log.d("一键登录成功", "")
                    //一键登录成功获得运营商返回的token和accesscode后调用callback回传给应用
                    if (!(TextUtils.isEmpty(YDToken) || TextUtils.isEmpty(accessCode))) {
                        callback.invoke(YDToken, accessCode)
                    } else {
                        callback.invoke("", "")
                    }
                }

                override fun onGetTokenError(YDToken: String, msg: String) {
                    DebugLog.d(tag, "onGetTokenError YDToken==$YDToken,msg==$msg")
                    Log.d("一键登录失败", "$YDToken  $msg")
                    quickLogin?.quitActivity()

                    callback.invoke("", "")
                }
            })
        } else {
            // Without a successful prefetch, the callback gets the empty pair immediately and
            // onePass is never called.
            quickLogin?.quitActivity()
            callback.invoke("", "")
        }
    }

    companion object {

        /**
         * The private getter creates the instance on first read. It is read only inside the
         * synchronized get, so one instance is created, and because the getter never returns null
         * the !! there cannot throw.
         */
        private var instance: YiDunAuthUtilV2? = null
            private get() {
                if (field == null) {
                    field = YiDunAuthUtilV2()
                }
                return field
            }

        /**
         * 获取一键登录的实例
         */
        @Synchronized
        fun get(): YiDunAuthUtilV2 {
            return instance!!
        }
    }
}
