package com.garrilix.common.event

/**
 * Positions a bind or an ad was started from, compared when its result event comes back (the WeChat bind
 * position as text). Distinct from [LoginConstants]' positions.
 */
object BindPosition {
    const val DEFAULT = 0
    const val MEASURE_RESULT = 101
    const val 绑定微信 = 102
}
