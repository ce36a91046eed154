package com.garrilix.common.app

import android.content.Context

/** The Application as the code reaches it, and app-wide constants. */
class AppConstants {
    companion object {
        lateinit var app: App
        lateinit var mApp: Context

        /** Width of the app's centred dialogs, in dp. */
        const val DIALOG_WIDTH = 300

        /** Ads are hidden while the app config's ad switch turns them off. */
        fun isAdHidden(): Boolean = !app.adSwitch
    }
}
