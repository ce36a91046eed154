package com.garrilix.walk

import android.app.ProgressDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garrilix.aismjl.ui.fragment.ToolAIUserFragment
import com.garrilix.common.app.App
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.event.SwitchTabEvent
import com.garrilix.common.event.TabSwitchEvent
import com.garrilix.server.ConfigApi
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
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
    private var home: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        home?.pause()?.stop()?.destroy()
        HomeActivity.tabConfig = emptyList()
    }

    @Test
    fun appStartsAtTheLauncher() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().also { home = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(activity.application as App, AppContext.context)
    }

    @Test
    fun onlyTheShownTabStartsAndATabStartsWhenSelected() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().also { home = it }.get()
        idleUntil { activity.tabs.size == 7 }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        // The walk home and the page next to it (which waits until it is shown); no other tab's page, popup or ad.
        assertEquals(listOf(NewHomeStepFragment::class.java, RedEnvelopRainFragment::class.java),
            activity.supportFragmentManager.fragments.map { it.javaClass }.filter { it.name.startsWith("com.garrilix") })
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressDialog || it.findViewById<View>(R.id.tvClaimNow) != null })

        activity.tapTab(25)
        val mine = activity.supportFragmentManager.fragments.filterIsInstance<ToolAIUserFragment>().single()
        idleUntil { mine.mDatabind.tvId.text.toString() == "ID：" + server.state.uid }
    }

    @Test
    fun homeShowsTheServersTabsInItsOrderAndSwitchesOnTabEvents() {
        // The server lists the tabs last to first: the home keeps the server's order.
        val config = ConfigApi.of(server.server)
        val sent = config.tabs.reversed().map { TabBean(it["id"] as Int, it["name"] as String) }
        config.tabs.reverse()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().also { home = it }.get()
        idleUntil { HomeActivity.tabConfig.map { it.id } == sent.map { it.id } }

        val shown = sent.filter { HomeActivity.tabFragment(it) != null }
        assertTrue(shown.isNotEmpty())
        assertEquals(shown.map { it.id }, activity.tabs.map { it.id })
        assertEquals(shown.size, activity.pager.adapter!!.count)
        val bar = activity.findViewById<android.view.ViewGroup>(R.id.home_tabs)
        assertEquals(shown.map { it.name }, (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text.toString() })

        val last = shown.size - 1
        EventBus.getDefault().post(SwitchTabEvent(shown[0], shown[last]))
        assertEquals(last, activity.pager.currentItem)
        EventBus.getDefault().post(TabSwitchEvent(null, shown[0]))
        assertEquals(0, activity.pager.currentItem)
        EventBus.getDefault().post(HomeViewPageEvent(last))
        assertEquals(last, activity.pager.currentItem)
        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
        assertEquals(0, activity.pager.currentItem)
    }
}
