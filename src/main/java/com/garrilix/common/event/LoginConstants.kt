package com.garrilix.common.event

/**
 * Codes that tie a request to its answer: the positions a login/bind/verification/reward video was started from
 * (sent along and compared when the result event comes back, also as text), reward and unlock types, bind targets.
 * Each value is distinct, so an answer never matches another request's position.
 */
object LoginConstants {
    const val WX_POSITION = 1
    const val BIND_WX = 2
    const val WALLET_POSITION = 3
    const val WALLET_AD_POSITION = 4
    const val WITHDRAW_VIDEO = 5
    const val POSITION_NEWER = 6
    const val POSITION_USER = 7
    const val FROM_HOME = 8
    const val LUCKY_WHEEL_AD = 9
    const val TYPE_UNLOCK = 10
    const val TYPE_ADD_LIVE = 11
    const val TYPE_RED_PACK = 12
    const val TYPE_AD_PASS = 13
    const val CONTINUE_FREE_UNLOCK = 14
    const val WECHAT = 15
    const val VENDOR_REDINFO1 = 16
    const val VENDOR_REDINFO2 = 17
}
