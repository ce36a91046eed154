/*
 * Forwards to StatusBarUtils: the two setters skip a null activity, and the height falls back to
 * system resources, or to 0 when the dimension is missing.
 */
package unnamed

import android.app.Activity

/** Another name of [StatusBarUtils]. */
object StatusBarUtil {
    @JvmStatic fun transparentStatusBar(activity: Activity?) = StatusBarUtils.setTransparent(activity)
    @JvmStatic fun setDarkStatusText(activity: Activity?) = StatusBarUtils.setDarkText(activity)
    @JvmStatic fun getStatusBarHeight(activity: Activity?): Int = StatusBarUtils.getStatusBarHeight(activity)
}
