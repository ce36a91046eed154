package com.garrilix.common.utils

import android.os.Bundle

/** Another name of [NavigationUtils]. */
object RouterUtils {
    @JvmStatic @JvmOverloads
    fun navigate(path: String, extras: Bundle? = null) = NavigationUtils.navigate(path, extras)
}
