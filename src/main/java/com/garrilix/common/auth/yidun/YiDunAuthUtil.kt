/*
 * A singleton that wraps QuickLogin one-tap login. initQuickLogin must run first to create the
 * client, install the UI config and prefetch the number. Later, requestLogin either redirects,
 * requests a token or reports failure. The prefetch outcome is kept in memory and as a seconds
 * timestamp in SpUtils, which requestLogin reads to judge freshness. Callers get a token and
 * access code, or two empty strings on failure.
 */
package com.garrilix.common.auth.yidun

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.garrilix.common.AppConfig
import com.garrilix.common.utils.RouterHelper
import com.garrilix.common.utils.TimeFormatUtils
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import unnamed.LogUtils
import unnamed.QuickLoginUiConfig
import unnamed.SpUtils

/**
 * 网易秒验
 */
class YiDunAuthUtil private constructor() {
    private var quickLogin: QuickLogin? = null

    // 预取号是否成功
    private var prefetchSucceeded = false

    private val tag = YiDunAuthUtil::class.java.simpleName

    /**
     * 一键登录初始化
     */
    fun initQuickLogin(activity: Activity, callback: () -> Unit) {
        quickLogin = QuickLogin.getInstance(activity, AppConfig.YIDUN_BUSINESS_ID)
        // The UI config's listener closes the login screen and then runs the caller's no-argument
        // callback; its two lambda parameters are unused.
        quickLogin?.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(activity) { context, view ->
            quickLogin?.quitActivity()
            callback.invoke()
        })

        quickLogin?.prefetchMobileNumber(object : QuickLoginPreMobileListener() {

            override fun onGetMobileNumberError(YDToken: String, msg: String) {
                LogUtils.d(tag, "预取号失败")
                // Zero marks "no valid timestamp", which makes requestLogin skip its expiry check.
                SpUtils.put("KEY_GET_PHONE_TOKEN_TIME", 0L)
                Log.d("一键登录预取号失败", "$YDToken  $msg")
            }

            override fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String) {
                LogUtils.d(tag, "预取号成功")
                Log.d("一键登录预取号成功", "$YDToken  $mobileNumber")
                // The time is stored in seconds so requestLogin can subtract it directly from
                // currentSeconds.
                SpUtils.put("KEY_GET_PHONE_TOKEN_TIME", TimeFormatUtils.currentSeconds())
                prefetchSucceeded = true
            }
        })
    }

    /**
     * initAuth and the three aliases below forward unchanged to initQuickLogin and requestLogin;
     * they differ only by name.
     */
    fun initAuth(activity: Activity, callback: () -> Unit) = initQuickLogin(activity, callback)

    fun requestVerifyParams(callback: (String, String) -> Unit) = requestLogin(callback)

    fun getPhoneToken(callback: (String, String) -> Unit) = requestLogin(callback)

    fun getToken(callback: (String, String) -> Unit) = requestLogin(callback)

    fun requestLogin(callback: (String, String) -> Unit) {
        //记录的手机的token时间
        val tokenTime = SpUtils.get("KEY_GET_PHONE_TOKEN_TIME", 0L)
        // Zero means either no prefetch has been recorded or the last one failed; both cases fall
        // through to the prefetchSucceeded check.
        if (tokenTime != 0L) {
            //判断时间有没过期，跳转界面
            if (TimeFormatUtils.currentSeconds() - tokenTime > 117) {
                // For example, a stored time of 1000 and a current time of 1118 give a difference
                // of 118, which is over 117, so the user is routed there and the callback is never
                // invoked.
                RouterHelper.navigate("/b_walk_feed/MessageAuthActivity")
                return
            }
        }
        if (prefetchSucceeded) {
            // onePass opens the login page; one of the listener methods below then reports the
            // outcome.
            quickLogin?.onePass(object : QuickLoginTokenListener() {

                override fun onCancelGetToken() {
                    // Cancel does not invoke the callback, so the caller receives no result in
                    // this case.
                    Log.d("一键登录取消", "")
                }

                override fun onGetTokenSuccess(YDToken: String, accessCode: String) {
                    LogUtils.d(tag, "onGetTokenSuccess")
                    quickLogin?.quitActivity()
                    Log.d("一键登录预取号成功11", "")
                    //一键登录成功获得运营商返回的token和accesscode后调用callback回传给应用
                    if (!(TextUtils.isEmpty(YDToken) || TextUtils.isEmpty(accessCode))) {
                        callback.invoke(YDToken, accessCode)
                    } else {
                        callback.invoke("", "")
                    }
                }

                override fun onGetTokenError(YDToken: String, msg: String) {
                    LogUtils.d(tag, "onGetTokenError YDToken==$YDToken,msg==$msg")
                    Log.d("一键登录失败", "$YDToken  $msg")
                    quickLogin?.quitActivity()
                    callback.invoke("", "")
                }
            })
        } else {
            // Without a successful prefetch no token is requested, and the caller gets the empty
            // pair at once.
            quickLogin?.quitActivity()
            callback.invoke("", "")
        }
    }



    companion object {

        @get:JvmName("instance")
        val instance: YiDunAuthUtil by lazy { YiDunAuthUtil() }

        /**
         * 获取一键登录的实例
         */
        @Synchronized
        fun get(): YiDunAuthUtil {
            return instance
        }

        @JvmStatic
        fun getInstance(): YiDunAuthUtil = get()
    }
}
