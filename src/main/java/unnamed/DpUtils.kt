/*
 * Converts dp to pixels through DensityUtils; dp2pxFloat keeps the fraction, while the others
 * round.
 */
package unnamed

/** Another name of [DensityUtils]. */
object DpUtils {
    @JvmStatic fun dp(dp: Int): Int = DensityUtils.dp2px(dp)
    @JvmStatic fun dp2px(dp: Int): Int = DensityUtils.dp2px(dp)
    @JvmStatic fun dp2pxFloat(dp: Float): Float = DensityUtils.dpToPx(dp)
}
