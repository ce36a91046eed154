package com.garrilix.common.utils

/**
 * Clock readings and the countdown text of a number of seconds. [formatCountDown] is the one formatter
 * ("HH:mm:ss" from one hour on, else "mm:ss"; null or negative counts as 0); the other names are aliases.
 */
object TimeFormatUtils {
    @JvmStatic fun currentTimeMillis(): Long = System.currentTimeMillis()
    @JvmStatic fun now(): Long = currentTimeMillis()
    @JvmStatic fun getNow(): Long = currentTimeMillis()
    @JvmStatic fun currentSeconds(): Long = currentTimeMillis() / 1000L

    @JvmStatic
    fun formatCountDown(seconds: Long?): String {
        val s = (seconds ?: 0L).coerceAtLeast(0L)
        val h = s / 3600
        val m = s % 3600 / 60
        val sec = s % 60
        return if (h > 0) String.format("%02d:%02d:%02d", h, m, sec) else String.format("%02d:%02d", m, sec)
    }

    @JvmStatic fun formatCountdown(seconds: Long?): String = formatCountDown(seconds)
    @JvmStatic fun formatLiveTime(seconds: Long?): String = formatCountDown(seconds)
}
