package com.garrilix.common.utils

import android.content.Context
import unnamed.DensityUtils

/** Another name of [DensityUtils]. */
object DensityUtil {
    @JvmStatic fun dp(context: Context?, dp: Float): Int = DensityUtils.dp2px(dp)
}
