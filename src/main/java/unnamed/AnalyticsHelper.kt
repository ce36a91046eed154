package unnamed

import android.content.Context

/**
 * Analytics events. There is no analytics service: an event is written to the local log only. [onEvent] is the
 * one operation (event id, optionally a key and a value); the accessors and the other names are aliases.
 */
object AnalyticsHelper {
    @JvmStatic fun getInstance(): AnalyticsHelper = this
    @JvmStatic fun instance(): AnalyticsHelper = this
    @JvmStatic fun get(): AnalyticsHelper = this

    @JvmStatic
    @JvmOverloads
    fun onEvent(context: Context?, eventId: String, key: String? = null, value: String? = null) {
        DebugLog.d("Analytics", if (key == null) eventId else "$eventId $key=$value")
    }

    @JvmStatic fun onEventValue(context: Context?, eventId: String, key: String?, value: String?) = onEvent(context, eventId, key, value)
    @JvmStatic fun report(context: Context?, eventId: String, key: String?, value: String?) = onEvent(context, eventId, key, value)
    @JvmStatic @JvmOverloads
    fun trackEvent(context: Context?, eventId: String, key: String? = null, value: String? = null) = onEvent(context, eventId, key, value)
    @JvmStatic @JvmOverloads
    fun track(context: Context?, eventId: String, key: String? = null, value: String? = null) = onEvent(context, eventId, key, value)

    @JvmStatic fun onPageStart(context: Context?, page: String) = onEvent(context, "page_start", "page", page)
    @JvmStatic fun onPageEnd(context: Context?, page: String) = onEvent(context, "page_end", "page", page)
}
