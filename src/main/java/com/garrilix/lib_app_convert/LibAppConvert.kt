/*
 * Logs the init arguments at debug level and forwards them unchanged to LibAppConvertWrapper.init.
 * It is reached through a companion object, so callers need no instance.
 */
package com.garrilix.lib_app_convert

import android.app.Activity
import android.app.Application
import android.util.Log
import com.example.lib_app_convert_wrapper.LibAppConvertWrapper

class LibAppConvert {
	companion object {
		private val TAG = "LibAppConvert"

		fun init(
			context: Application,
			appId: String,
			activity: Activity?,
			channel: String,
			isDebug: Boolean
		) {
			Log.d(TAG, "init() called with: context = $context, appId = $appId, activity = $activity, channel = $channel, isDebug = $isDebug")
			// The activity may be null and is passed through as it is.
			LibAppConvertWrapper.init(context, appId, activity, channel, isDebug)
		}

		fun start() {

		}

		fun setDebugToolFloatingButtonVisibleDefault(visible: Boolean) {

		}
	}
}
