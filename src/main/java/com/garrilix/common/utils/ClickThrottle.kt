package com.garrilix.common.utils

import android.os.SystemClock
import unnamed.UserManager

/**
 * Lets an action through at most once per interval, per key. [canClick] is the one operation; the other names
 * are aliases of it with their own key and interval. [checkLogin] and [isLoggedIn] are no throttles: they tell
 * whether a user is logged in.
 */
object ClickThrottle {
    private const val DEFAULT_KEY = "click"
    private const val DEFAULT_INTERVAL_MS = 500
    private const val LONG_INTERVAL_MS = 1000

    private val lastPass = HashMap<String, Long>()

    /** True (and this moment is noted) unless [key] was let through less than [intervalMs] ago. */
    @JvmStatic
    @JvmOverloads
    fun canClick(key: String = DEFAULT_KEY, intervalMs: Int = DEFAULT_INTERVAL_MS): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastPass[key]
        if (last != null && now - last < intervalMs) return false
        lastPass[key] = now
        return true
    }

    /** Forgets every key, so the next action of each passes. */
    @JvmStatic
    fun reset() = lastPass.clear()

    @JvmStatic fun check(key: String, intervalMs: Int) = canClick(key, intervalMs)
    @JvmStatic fun isClickable(key: String, intervalMs: Int) = canClick(key, intervalMs)
    @JvmStatic @JvmOverloads
    fun isAllowed(key: String = DEFAULT_KEY, intervalMs: Int = DEFAULT_INTERVAL_MS) = canClick(key, intervalMs)
    @JvmStatic fun isClickAllowed() = canClick()
    @JvmStatic fun tryClick() = canClick()
    @JvmStatic fun ready() = canClick()
    @JvmStatic fun isClick() = canClick()
    @JvmStatic fun isAllowedDialog() = canClick("dialog", LONG_INTERVAL_MS)
    @JvmStatic fun canWithdraw() = canClick("withdraw", LONG_INTERVAL_MS)
    @JvmStatic fun canGoAnswer() = canClick("goAnswer", LONG_INTERVAL_MS)
    @JvmStatic fun canVerifyPhone() = canClick("verifyPhone", LONG_INTERVAL_MS)
    @JvmStatic fun canRefresh() = canClick("refresh", LONG_INTERVAL_MS)

    @JvmStatic fun checkLogin(): Boolean = UserManager.getInstance().isLogin()
    @JvmStatic fun isLoggedIn(): Boolean = checkLogin()
}
