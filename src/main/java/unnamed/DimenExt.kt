package unnamed

/** This many dp in pixels. */
val Int.dp: Int get() = DensityUtils.dp2px(this)

fun Int.dpToPx(): Int = DensityUtils.dp2px(this)
