package com.garrilix.common.app

import android.app.Application

/** The app's Application: the process-wide context the code reads as AppContext.context. */
open class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContext.context = this
        com.garrilix.lib_app_convert.LibAppConvert.init(this, packageName, null, "", 0 != applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE)
    }
}
