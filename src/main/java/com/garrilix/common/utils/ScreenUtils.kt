package com.garrilix.common.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import unnamed.DensityUtils

/** Screen size in pixels, dp/sp conversions and whether a navigation bar is shown. */
object ScreenUtils {
    private fun metrics(context: Context?) = (context?.resources ?: Resources.getSystem()).displayMetrics

    @JvmStatic fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels
    @JvmStatic fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels

    @JvmStatic fun dp2px(dp: Float): Int = DensityUtils.dp2px(dp)
    @JvmStatic fun dp2px(dp: Int): Int = DensityUtils.dp2px(dp)
    @JvmStatic fun dp2px(context: Context?, dp: Float): Int = DensityUtils.dp2px(dp)

    @JvmStatic
    @Suppress("DEPRECATION")
    fun sp2px(context: Context?, sp: Float): Int = (sp * metrics(context).scaledDensity + 0.5f).toInt()

    /** True while the activity's window shows a navigation bar. */
    @JvmStatic
    fun hasNavigationBar(activity: Activity?): Boolean {
        val decor = activity?.window?.decorView ?: return false
        val insets = ViewCompat.getRootWindowInsets(decor) ?: return false
        return insets.isVisible(WindowInsetsCompat.Type.navigationBars()) &&
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0
    }
}
