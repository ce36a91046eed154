/*
 * Feeds synthetic down, move and up gestures to a PullRefreshLayout with one plain child and
 * counts onRefresh calls. It checks the pull-distance threshold, the refreshing flag and that
 * setEnabledRefresh(false) blocks refreshing.
 */
package com.garrilix.utils

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.garrilix.common.widget.PullRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PullRefreshLayoutTest {
    private var refreshes = 0
    /**
     * JUnit builds a new test instance per test method, so each test gets a fresh layout and a
     * refresh count of 0.
     */
    private val layout = PullRefreshLayout(RuntimeEnvironment.getApplication()).apply {
        addView(View(context))
        setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refreshes++
            }
        })
    }

    private fun pull(toY: Float) {
        val t = SystemClock.uptimeMillis()
        // All three events share one time and x = 50; only y changes, from 10 to toY. The pull is
        // therefore toY − 10: 50 px for the short pull, 390 px for the long one.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to toY, MotionEvent.ACTION_UP to toY)) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y, 0))
        }
    }

    @Test
    fun aLongPullRefreshesAShortOneOrADisabledLayoutDoesNot() {
        pull(60f)
        assertEquals(0, refreshes)
        pull(400f)
        assertEquals(1, refreshes)
        assertTrue(layout.isRefreshing())
        // The refresh is ended first, so the check on the disabled layout is not masked by a
        // refresh still in progress.
        layout.setRefreshing(false)
        layout.setEnabledRefresh(false)
        pull(400f)
        assertEquals(1, refreshes)
        assertFalse(layout.isRefreshing())
    }
}
