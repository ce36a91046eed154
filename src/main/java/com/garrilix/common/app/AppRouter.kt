package com.garrilix.common.app

import android.app.Activity

/** App-wide navigation. */
class AppRouter private constructor() {
    companion object {
        private val INSTANCE = AppRouter()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    /** Leaves the app: closes the activity and every activity below it in its task. */
    fun exitApp(activity: Activity) {
        activity.finishAffinity()
    }
}
