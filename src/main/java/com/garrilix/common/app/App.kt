package com.garrilix.common.app

import android.app.Application
import android.content.pm.ApplicationInfo
import android.util.Log
import com.garrilix.common.model.AppConfigModel
import unnamed.ResultListener

/** The app's Application: the process-wide context the code reads as AppContext.context, and the app-wide flags. */
open class App : Application() {
    /** Ads are shown (the app config's ad switch: 1 turns them off, 0 on). */
    var adSwitch = true

    /** The app runs as the scan tool (the app config's tool switch). */
    var toolSwitch = false

    private var captchaShowing = false
    private var fullFlag = 0
    private var videoScene = 0

    override fun onCreate() {
        super.onCreate()
        AppContext.context = this
        AppConstants.app = this
        AppConstants.mApp = this
        com.garrilix.lib_app_convert.LibAppConvert.init(this, packageName, null, "", isDebug())
        // Start-up config: the app config, then (inside AppConfigModel) the ad id config.
        AppConfigModel(object : ResultListener {
            override fun onFail(errCode: Int, errMsg: String?) {
                Log.w("App", "app config: $errCode $errMsg")
            }

            override fun onSuccess(code: Int, msg: String?) {
                Log.i("App", "app config loaded")
                com.garrilix.walk.home.activity.WeChatSignInActivity.openIfNeeded(this@App)
            }
        }).loadData()
    }

    fun isDebug(): Boolean = 0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE

    fun setCaptchaShowing(showing: Boolean) {
        captchaShowing = showing
    }

    fun isCaptchaShowing() = captchaShowing

    fun setFullFlag(flag: Int) {
        fullFlag = flag
    }

    fun getFullFlag() = fullFlag

    fun setVideoScene(scene: Int) {
        videoScene = scene
    }

    fun getVideoScene() = videoScene
}
