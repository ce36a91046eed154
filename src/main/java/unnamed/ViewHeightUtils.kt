package unnamed

import android.view.View
import android.view.ViewGroup

/** Sets a view's layout height in pixels (e.g. a status-bar spacer); the other names are aliases. */
object ViewHeightUtils {
    @JvmStatic
    fun setHeight(view: View, height: Int) {
        val lp = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        lp.height = height
        view.layoutParams = lp
    }

    @JvmStatic fun setViewHeight(view: View, height: Int) = setHeight(view, height)
    @JvmStatic fun applyHeight(view: View, height: Int) = setHeight(view, height)
    @JvmStatic fun dp2px(dp: Int): Int = DensityUtils.dp2px(dp)
}
