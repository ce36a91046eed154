package com.garrilix.common

/** The scan tool's free uses: how many are left ([num]) and used ([count]). */
data class HomeFreeInfo(
    var num: Int? = 0,
    var count: Int? = 0,
    var status: Int? = 0,
    var isFree: Boolean? = false
)
