package com.garrilix.common.utils

import android.content.Intent
import android.os.Bundle
import com.garrilix.common.app.AppContext

/**
 * Opens a screen by its route path (the @Route paths of the screens). There is no route-table generator here,
 * so the paths the app navigates to are listed in [routes]; a path without a screen is logged and ignored.
 */
object NavigationUtils {
    private val routes = mapOf(
        "/b_walk_feed/NewWithDrawDataActivity" to "com.garrilix.walk.home.activity.NewWithDrawDataActivity",
        "/b_walk_feed/MessageAuthActivity" to "com.garrilix.walk.auth.activity.MessageAuthActivity",
        "/b_walk_feed/NewWithDrawActivity" to "com.garrilix.jxjb.withdraw.activity.WithdrawActivity",
    )

    @JvmStatic
    @JvmOverloads
    fun navigate(path: String, extras: Bundle? = null) {
        val cls = routes[path]?.let { runCatching { Class.forName(it) }.getOrNull() }
        if (cls == null) {
            unnamed.DebugLog.d("Router", "no screen for route $path")
            return
        }
        val context = AppContext.context
        context.startActivity(Intent(context, cls).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            extras?.let { putExtras(it) }
        })
    }
}
