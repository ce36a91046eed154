package com.garrilix.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.SpUtils

/**
 * Today's date, and "was it already shown today": each id names a once-a-day item whose page stores the date it
 * last showed it (under the key [keyOf] gives); the item counts as shown today when that stored date is today.
 * [isShownToday] is the one check; the other names are aliases.
 */
object DateUtils {
    private val keys = mapOf(
        7 to "KEY_CP_AD_LIFE",
        52 to "KEY_SHOW_ANSWER_LEVEL",
        60 to "KEY_ENTER_RED_HOME",
        64 to "KEY_MINE_PAGE",
        66 to "KEY_HOME_PAGE",
    )

    /** Today as yyyy-MM-dd. */
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** The settings key under which the item [id] stores the date it last showed. */
    @JvmStatic
    fun keyOf(id: Int): String = keys[id] ?: "KEY_SHOWN_DATE_$id"

    @JvmStatic
    fun isShownToday(id: Int): Boolean = SpUtils.getString(keyOf(id), "") == getCurrentDate()

    @JvmStatic fun checkTime(id: Int): Boolean = isShownToday(id)
    @JvmStatic fun checkDay(id: Int): Boolean = isShownToday(id)
    @JvmStatic fun isOverdue(id: Int): Boolean = isShownToday(id)
}
