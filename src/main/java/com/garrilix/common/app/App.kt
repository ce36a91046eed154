package com.garrilix.common.app

import android.app.Application

/** The app's Application: the process-wide context the code reads as AppContext.context. */
open class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContext.context = this
    }
}
