/*
 * Initializes the BDConvert conversion-attribution SDK through two overloads: one builds a config
 * with logging tied to the debug flag and passes the application, the other passes the application
 * and an activity.
 */
package com.example.lib_app_convert_wrapper

import android.app.Activity
import android.app.Application
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.config.BDConvertConfig

/**
 * description ：转化归因封装
 */
object LibAppConvertWrapper {
    fun init(
        context: Application,
        key: String? = null,
        activity: Activity? = null,
        extra: String? = null,
        debug: Boolean
    ) {
        val configDTO = BDConvertConfig()
        // SDK logging is switched on only when debug is true, before the config reaches init.
        configDTO.setEnableLog(debug)
        BDConvert.INSTANCE.init(context, configDTO)
    }

    fun init(context: Application, activity: Activity, debug: Boolean) {
        BDConvert.INSTANCE.init(context, activity)
    }
}
