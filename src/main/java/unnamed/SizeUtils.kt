package unnamed

/** Another name of [DensityUtils]. */
object SizeUtils {
    @JvmStatic fun dp(dp: Int): Int = DensityUtils.dp2px(dp)
}
