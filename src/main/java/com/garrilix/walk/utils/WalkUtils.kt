/*
 * Keeps a daily sign-in reminder in the device calendar through CalendarContract.
 * addCalendarRemind is the entry point: without permission it either asks through openAuth, which
 * comes back into addCalendarRemind once granted, or posts a failed SignCalendarRemindEvent. With
 * permission, isEightLast looks for an event with the same title, and insertReminder adds one if
 * there is none. Results are posted on the EventBus, not returned.
 */
package com.garrilix.walk.utils

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.garrilix.common.event.SignCalendarRemindEvent
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.TimeZone

/**
 * The sign-in reminder in the device calendar: a daily event at 8 o'clock titled [REMIND_TITLE]. Adding it needs the
 * calendar permissions; its outcome is posted as [SignCalendarRemindEvent].
 */
class WalkUtils {

    companion object {
        const val REMIND_TITLE = "签到领现金提醒"
        private val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        /** Whether the app may read and write the calendar. */
        @JvmStatic
        fun hasPermission(context: Context?): Boolean = context != null && PERMISSIONS.all {
            // Every permission must be granted, so one denied permission gives false.
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic fun check(activity: Activity): Boolean = hasPermission(activity)

        /** Whether the calendar already holds the sign-in reminder. */
        @JvmStatic
        fun isEightLast(context: Context?): Boolean {
            // The query is skipped without permission, and runCatching turns any query failure
            // into false.
            if (context == null || !hasPermission(context)) return false
            return runCatching {
                // This matches the exact title across all calendars; a null cursor counts as no
                // reminder.
                context.contentResolver.query(CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events._ID),
                    "${CalendarContract.Events.TITLE} = ?", arrayOf(REMIND_TITLE), null)?.use { it.count > 0 } ?: false
            }.getOrDefault(false)
        }
    }

    /** Asks for the calendar permissions; once granted, the reminder is added when [addAfter]. */
    fun openAuth(requestCode: Int, activity: Activity?, addAfter: Boolean) {
        if (activity == null) return
        if (hasPermission(activity)) {
            if (addAfter) addCalendarRemind(requestCode, activity, false)
            return
        }
        if (activity is ComponentActivity) {
            // Declared before assignment so the result lambda can refer to it and unregister after
            // its one answer.
            var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
            // The key carries the request code, so requestCode 7 registers "calendar_7".
            launcher = activity.activityResultRegistry.register("calendar_$requestCode",
                ActivityResultContracts.RequestMultiplePermissions()) { granted ->
                launcher?.unregister()
                // Both map entries must be true, and the permission is checked again before
                // adding.
                if (granted.values.all { it } && hasPermission(activity)) {
                    if (addAfter) addCalendarRemind(requestCode, activity, false)
                } else {
                    EventBus.getDefault().post(SignCalendarRemindEvent(false))
                }
            }
            launcher.launch(PERMISSIONS)
        } else {
            // On a plain Activity the answer arrives in that activity's own
            // onRequestPermissionsResult, so this path neither adds the reminder nor posts an
            // event.
            activity.requestPermissions(PERMISSIONS, requestCode)
        }
    }

    /** Adds the daily reminder (asking for the permissions first when [askFirst]) and posts the outcome. */
    fun addCalendarRemind(requestCode: Int, activity: Activity?, askFirst: Boolean) {
        if (activity == null) return
        if (!hasPermission(activity)) {
            // openAuth gets addAfter true, so a grant comes back here with askFirst false and
            // cannot ask again.
            if (askFirst) openAuth(requestCode, activity, true) else EventBus.getDefault().post(SignCalendarRemindEvent(false))
            return
        }
        // An existing reminder counts as success and is not inserted twice; any exception from
        // insertReminder becomes false.
        val ok = isEightLast(activity) || runCatching { insertReminder(activity) }.getOrDefault(false)
        EventBus.getDefault().post(SignCalendarRemindEvent(ok))
    }

    private fun insertReminder(context: Context): Boolean {
        val resolver = context.contentResolver
        // Uses the first calendar the provider returns; with no calendar the method gives false.
        val calendarId = resolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            null, null, null)?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return false
        // The start is tomorrow at 08:00:00.000 local time, even if called before 8: a call at
        // 21:30 on the 3rd starts at 08:00 on the 4th.
        val start = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 8)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, REMIND_TITLE)
            put(CalendarContract.Events.DTSTART, start)
            // A recurring event takes DURATION instead of DTEND; here it is ten minutes.
            put(CalendarContract.Events.DURATION, "PT10M")
            put(CalendarContract.Events.RRULE, "FREQ=DAILY")
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(CalendarContract.Events.HAS_ALARM, 1)
        }
        val uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return false
        val reminder = ContentValues().apply {
            // The new event's id is the last path segment of the inserted event's URI.
            put(CalendarContract.Reminders.EVENT_ID, uri.lastPathSegment?.toLong())
            // Zero minutes makes the alert fire at the event's start.
            put(CalendarContract.Reminders.MINUTES, 0)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        // The reminder insert's result is not checked; the event insert alone decides the true
        // result.
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
        return true
    }
}
