package unnamed

/**
 * Tracking of withdrawal and login steps. There is no tracking service: a record is written to the local log
 * only. [track] is the one operation; the other names are aliases.
 */
object TrackHelper {
    @JvmStatic
    @JvmOverloads
    fun track(event: String, status: String, duration: String? = null) {
        DebugLog.d("Track", "$event status=$status" + (duration?.let { " duration=$it" } ?: ""))
    }

    @JvmStatic @JvmOverloads
    fun trackCashout(event: String, status: String, duration: String? = null) = track(event, status, duration)

    @JvmStatic
    fun trackLogin(event: String, result: String, duration: String, isClick: String, type: String) =
        track(event, "result=$result is_click=$isClick type=$type", duration)

    @JvmStatic fun reset() = DebugLog.d("Track", "reset")
    @JvmStatic fun release() = DebugLog.d("Track", "release")
}
