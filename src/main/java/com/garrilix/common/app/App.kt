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

    /** The start-up config has answered (or failed); the launcher waits for it before it builds its tabs. */
    private var configured = false
    private val configWaiters = ArrayList<() -> Unit>()

    /** Runs [action] once the start-up config has answered or failed. */
    fun whenConfigured(action: () -> Unit) {
        if (configured) action() else configWaiters += action
    }

    private fun configured() {
        configured = true
        configWaiters.toList().also { configWaiters.clear() }.forEach { it() }
    }

    override fun onCreate() {
        super.onCreate()
        AppContext.context = this
        AppConstants.app = this
        AppConstants.mApp = this
        me.hgj.jetpackmvvm.base.initAppContext(this)
        com.garrilix.lib_app_convert.LibAppConvert.init(this, packageName, null, "", isDebug())
        // Start-up config: the app config, then (inside AppConfigModel) the ad id config.
        AppConfigModel(object : ResultListener {
            override fun onFail(errCode: Int, errMsg: String?) {
                Log.w("App", "app config: $errCode $errMsg")
                configured()
            }

            override fun onSuccess(code: Int, msg: String?) {
                Log.i("App", "app config loaded")
                configured()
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
