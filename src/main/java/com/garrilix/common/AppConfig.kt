package com.garrilix.common

/** Constants the sign-in code reads; the business id is the one the app config gave ([ConfigHolder]). */
object AppConfig {
    val YIDUN_BUSINESS_ID: String get() = ConfigHolder.yiDunBusinessId
}
