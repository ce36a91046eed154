/*
 * Tests HomeActivity against ServerRule's server. The tab list comes from ConfigApi's tabs, which
 * a test may reorder before building the activity, and the activity's tabs, tab-bar children and
 * current item are compared with it. tearDown ends the built activity and resets HomeActivity's
 * static tabConfig and mainTab, which outlive any single activity.
 */
package com.garrilix.walk

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bytedance.msdk.api.v2.ad.PlaceholderAdScreen
import com.garrilix.aismjl.ui.fragment.ToolAICalculateFragment
import com.garrilix.aismjl.ui.fragment.ToolAIMainFragment
import com.garrilix.aismjl.ui.fragment.ToolAIUserFragment
import com.garrilix.common.app.App
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.event.SwitchTabEvent
import com.garrilix.common.event.TabSwitchEvent
import com.garrilix.server.ConfigApi
import com.garrilix.walk.home.activity.HomeActivity
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @get:Rule
    val server = ServerRule()
    /**
     * Holds the one activity a test builds so tearDown can end it. It stays null if a test stops
     * before building one.
     */
    private var home: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        home?.pause()?.stop()?.destroy()
        HomeActivity.tabConfig = emptyList()
        HomeActivity.mainTab = 0
    }

    @Test
    fun appStartsAtTheLauncher() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().also { home = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The running Application must be the instance that AppContext keeps.
        assertSame(activity.application as App, AppContext.context)
    }

    @Test
    fun aTabStartsOnlyWhenItIsFirstTappedAndThenOnce() {
        loadAdIds(server)
        // The counting tab is shown first, between the scan and mine tabs.
        val order = listOf(23, 24, 25)
        // Moves ids 23, 24 and 25 to the front in that order. Any other id gets index 3
        // (order.size), and the sort is stable, so the rest keep the server's order behind them.
        ConfigApi.of(server.server).tabs.sortBy { tab -> order.indexOf(tab["id"]).let { if (it < 0) order.size else it } }
        HomeActivity.mainTab = 1
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().also { home = it }.get()
        idleUntil { activity.tabs.size == 7 }
        // Three seconds of looper time let delayed start-up work run before the checks on what is
        // open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val pages = { activity.supportFragmentManager.fragments.map { it.javaClass }.filter { it.name.startsWith("com.garrilix") } }
        val shown = { ShadowDialog.getShownDialogs().filter { it.isShowing } }
        assertEquals(listOf(ToolAICalculateFragment::class.java), pages())
        assertEquals(listOf<Dialog>(), shown())
        // A copy of the per-api request counts, so the diff below sees only requests caused by the
        // two taps.
        val before = HashMap(server.server.served)

        // The mine tab loads its user and shows its first-visit ad; the scan tab offers the free-use period.
        activity.tapTab(25)
        // The first-visit ad shows as a dialog whose decor view holds the close tag.
        idleUntil { shown().any { it.window!!.decorView.findViewWithTag<View>(PlaceholderAdScreen.TAG_CLOSE) != null } }
        activity.tapTab(23)
        idleUntil { shown().any { it.findViewById<View>(R.id.tvClaimNow) != null } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf(ToolAICalculateFragment::class.java, ToolAIUserFragment::class.java, ToolAIMainFragment::class.java), pages())
        assertEquals(2, shown().size)
        // Keeps every api whose count changed since the copy, including those with no earlier
        // entry.
        val asked = server.server.served.filter { (api, n) -> n != before[api] }
        assertTrue(asked.isNotEmpty())
        // Each changed api was requested exactly once: n minus the earlier count (0 when absent)
        // is 1 for all of them, so neither tap loaded anything twice.
        assertEquals(asked.mapValues { 1 }, asked.mapValues { (api, n) -> n - (before[api] ?: 0) })
    }

    @Test
    fun homeShowsTheServersTabsInItsOrderAndSwitchesOnTabEvents() {
        // The server lists the tabs last to first: the home keeps the server's order.
        val config = ConfigApi.of(server.server)
        // The expected tabs are read backwards from the list before it is reversed in place, so
        // they match the order the server will send.
        val sent = config.tabs.reversed().map { TabBean(it["id"] as Int, it["name"] as String) }
        config.tabs.reverse()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().also { home = it }.get()
        idleUntil { HomeActivity.tabConfig.map { it.id } == sent.map { it.id } }

        // Only tabs for which tabFragment has a page are expected in the bar; other ids are
        // dropped.
        val shown = sent.filter { HomeActivity.tabFragment(it) != null }
        assertTrue(shown.isNotEmpty())
        assertEquals(shown.map { it.id }, activity.tabs.map { it.id })
        assertEquals(shown.size, activity.tabs.size)
        val bar = activity.findViewById<android.view.ViewGroup>(R.id.home_tabs)
        assertEquals(shown.map { it.name }, (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text.toString() })

        val last = shown.size - 1
        // currentItem is checked straight after each post with no idling, so the switch has to
        // happen during the post itself.
        EventBus.getDefault().post(SwitchTabEvent(shown[0], shown[last]))
        assertEquals(last, activity.currentItem)
        EventBus.getDefault().post(TabSwitchEvent(null, shown[0]))
        assertEquals(0, activity.currentItem)
        EventBus.getDefault().post(HomeViewPageEvent(last))
        assertEquals(last, activity.currentItem)
        // HOME_MAIN_PAGE brings the pager back to index 0.
        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
        assertEquals(0, activity.currentItem)
    }
}
