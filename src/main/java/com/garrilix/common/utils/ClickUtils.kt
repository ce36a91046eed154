package com.garrilix.common.utils

/** Another name of [ClickThrottle]. */
object ClickUtils {
    @JvmStatic fun canClick() = ClickThrottle.canClick()
    @JvmStatic fun isValidClick() = ClickThrottle.canClick()
}
