/*
 * Checks DateUtils' once-a-day rules, which compare today's yyyy-MM-dd date with a date stored in
 * SpUtils under a key chosen by the id passed in.
 */
package com.garrilix.utils

import com.garrilix.common.utils.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.SpUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DateUtilsTest {
    @Test
    fun anItemCountsAsShownTodayOnlyWhenItsPageStoredTodaysDate() {
        // Locale.US keeps the digits plain ASCII whatever the default locale.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        assertEquals(today, DateUtils.getCurrentDate())
        // Nothing stored yet: not shown today (the red-envelope page shows its entry ad).
        assertFalse(DateUtils.checkTime(60))
        // A stored date other than today still counts as not shown.
        SpUtils.putString("KEY_ENTER_RED_HOME", "2020-01-01")
        assertFalse(DateUtils.checkTime(60))
        SpUtils.putString("KEY_ENTER_RED_HOME", DateUtils.getCurrentDate())
        assertTrue(DateUtils.checkTime(60))
        // Each id reads its own page's key.
        assertFalse(DateUtils.isShownToday(52))
        // Storing today under id 52's key makes it count as shown, independently of id 60's key.
        SpUtils.putString("KEY_SHOW_ANSWER_LEVEL", today)
        assertTrue(DateUtils.isShownToday(52))
        assertFalse(DateUtils.isOverdue(64))
    }
}
