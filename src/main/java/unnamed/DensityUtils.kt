package unnamed

import android.content.res.Resources

/** dp to pixels by the screen density. [dpToPx] is the one conversion; the rest round it or are aliases. */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic fun dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

    /** Rounded to the nearest pixel. */
    @JvmStatic fun dp2px(dp: Float): Int = (dpToPx(dp) + 0.5f).toInt()

    @JvmStatic fun dp2px(dp: Int): Int = dp2px(dp.toFloat())
    @JvmStatic fun dpToPxInt(dp: Int): Int = dp2px(dp)
    @JvmStatic fun dpToPxRound(dp: Float): Int = dp2px(dp)
}
