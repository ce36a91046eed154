package unnamed

import android.app.Activity
import android.content.res.Resources
import com.gyf.immersionbar.ImmersionBar

/**
 * The status bar of a page. Two operations: [setTransparent] (the page draws under a transparent status bar) and
 * [setDarkText] (dark status bar icons for a light page); the other names are aliases of one of them. A null
 * activity (a page already gone) is skipped.
 */
object StatusBarUtils {
    @JvmStatic
    fun getStatusBarHeight(activity: Activity?): Int {
        val res = activity?.resources ?: Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun setTransparent(activity: Activity?) {
        activity ?: return
        ImmersionBar.with(activity).transparentStatusBar().init()
    }

    @JvmStatic
    fun setDarkText(activity: Activity?) {
        activity ?: return
        ImmersionBar.with(activity).statusBarDarkFont(true).init()
    }

    @JvmStatic fun getHeight(activity: Activity?): Int = getStatusBarHeight(activity)

    @JvmStatic fun setLightMode(activity: Activity?) = setDarkText(activity)
    @JvmStatic fun setLight(activity: Activity?) = setDarkText(activity)

    @JvmStatic fun setTranslucent(activity: Activity?) = setTransparent(activity)
    @JvmStatic fun setTranslucentStatusBar(activity: Activity?) = setTransparent(activity)
    @JvmStatic fun makeTranslucent(activity: Activity?) = setTransparent(activity)
    @JvmStatic fun transparentStatusBar(activity: Activity?) = setTransparent(activity)
    @JvmStatic fun immersive(activity: Activity?) = setTransparent(activity)
    @JvmStatic fun initStatusBar(activity: Activity?) = setTransparent(activity)
    @JvmStatic fun setup(activity: Activity?) = setTransparent(activity)
    @JvmStatic fun applyStatusBar(activity: Activity?) = setTransparent(activity)
    @JvmStatic fun applyStatusBarStyle(activity: Activity?) = setTransparent(activity)
    @JvmStatic fun updateStatusBar(activity: Activity?) = setTransparent(activity)
    @JvmStatic fun refreshStatusBar(activity: Activity?) = setTransparent(activity)
    @JvmStatic fun refresh(activity: Activity?) = setTransparent(activity)
    @JvmStatic fun restoreStatusBar(activity: Activity?) = setTransparent(activity)
}
