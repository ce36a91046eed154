package unnamed

import android.util.Log

/** Debug logging to logcat. [d] is the one operation; the other names are its aliases. */
object DebugLog {
    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag ?: "DebugLog", msg ?: "null")
    }

    @JvmStatic fun i(tag: String?, msg: String?) = d(tag, msg)
    @JvmStatic fun log(tag: String?, msg: String?) = d(tag, msg)
    @JvmStatic fun debug(tag: String?, msg: String?) = d(tag, msg)
    @JvmStatic fun info(tag: String?, msg: String?) = d(tag, msg)
    @JvmStatic fun logDebug(tag: String?, msg: String?) = d(tag, msg)
}
