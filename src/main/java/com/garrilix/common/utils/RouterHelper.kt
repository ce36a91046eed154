package com.garrilix.common.utils

/** Another name of [NavigationUtils]. */
object RouterHelper {
    @JvmStatic fun navigate(path: String) = NavigationUtils.navigate(path)
}
