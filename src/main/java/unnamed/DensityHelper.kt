package unnamed

import android.content.Context

/** Another name of [DensityUtils]; the context is not needed (the screen density is the same). */
object DensityHelper {
    @JvmStatic fun dp2px(context: Context?, dp: Double): Int = DensityUtils.dp2px(dp.toFloat())
}
