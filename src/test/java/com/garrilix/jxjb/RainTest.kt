/*
 * Tests the red-envelope rain tab and the pages it starts. The tests run under Robolectric on a
 * 360×800 dp screen, against the server that ServerRule runs and RainApi configures. startedPage
 * builds pages started by an intent into BaseReplaceFragmentActivity, and every ActivityController
 * goes into controllers so tearDown can pause, stop and destroy it. The looper clock is driven by
 * hand: idleUntil is given each condition a test waits on, idleMainLooper and idleFor play
 * animations, videos and timed rounds, and settle leaves time for a request that should not come.
 * Dialogs are found by type through shownPopup and clicked by view id.
 */
package com.garrilix.jxjb

import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFallingFragment
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainSignFragment
import com.garrilix.jxjb.ui.dialog.BaiMoneyOverDialog
import com.garrilix.jxjb.ui.dialog.RedEnvelopRainFirstDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinDiffFirstDialog
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.server.RainApi
import com.bytedance.msdk.api.v2.ad.PlaceholderAdScreen
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.garrilix.walk.ServerRule
import unnamed.UserManager
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.idleUntil
import com.garrilix.walk.loadAdIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.Random

/** Forgets earlier clicks: the click throttle keeps them in a static map across tests. */
fun resetClicks() = com.garrilix.common.utils.ClickThrottle.reset()

/** Gives the server time to answer a request the code would have sent (none should come). */
fun settle() = repeat(40) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(5) }

/** The shown popup of type [T], if any (XPopup shows its popups in a dialog). */
inline fun <reified T : View> shownPopup(): T? = ShadowDialog.getShownDialogs().filter(Dialog::isShowing)
    .firstNotNullOfOrNull { d -> find(d.window!!.decorView) { it is T } as T? }

/**
 * Searches depth-first with the parent before its children. The root itself is tested first, then
 * each child subtree in index order. The first match is returned, or null if no view in the tree
 * passes.
 */
fun find(v: View, p: (View) -> Boolean): View? {
    if (p(v)) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), p)?.let { return it }
    return null
}

/** The fragment a started BaseReplaceFragmentActivity shows. */
fun <F : Fragment> startedPage(from: FragmentActivity, controllers: MutableList<ActivityController<*>>): F {
    // Consumes the next intent started from `from`. If none was started, the non-null Intent
    // declaration makes this line throw.
    val intent: Intent = shadowOf(from).nextStartedActivity
    val c = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup()
    // Kept in the list so that tearDown destroys this activity too.
    controllers += c
    // The cast is unchecked. A fragment of another type fails with ClassCastException only at the
    // call site, where the result is used as F.
    @Suppress("UNCHECKED_CAST")
    return c.get().supportFragmentManager.fragments.first() as F
}

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
class RainTest {
    @get:Rule val rule = ServerRule()
    /**
     * Every activity a test builds is added here, in build order.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @org.junit.Before
    fun setUp() {
        // Runs before each test, so that a test's first click is not dropped as a repeat.
        resetClicks()
        // The home shows only the tabs a test asks for.
        com.garrilix.server.ConfigApi.of(rule.server).tabs.clear()
    }

    @After
    fun tearDown() {
        // Pauses, stops and destroys each activity in the order it was built.
        controllers.forEach { it.pause().stop().destroy() }
        // tabConfig is static on HomeActivity, so it is emptied here; otherwise the next test's
        // home would start with this test's tab. The user that some tests log in is logged out
        // after it.
        HomeActivity.tabConfig = emptyList()
        UserManager.getInstance().logout()
    }

    private fun openRainTab(): RedEnvelopRainFragment {
        // Tab id 20 must be in both the static tabConfig and the server's tab list, which setUp
        // emptied.
        HomeActivity.tabConfig = listOf(TabBean(20, "红包雨"))
        com.garrilix.server.ConfigApi.of(rule.server).addTab(20, "红包雨")
        val c = Robolectric.buildActivity(HomeActivity::class.java).setup()
        controllers += c
        // first() throws NoSuchElementException if the home did not add a RedEnvelopRainFragment.
        return c.get().supportFragmentManager.fragments.filterIsInstance<RedEnvelopRainFragment>().first()
    }

    @Test
    fun rainTabLoadsAndAFirstVisitOpensTheSignUpFlow() {
        // A bound account sends the check dialog's button on to the sign page.
        rule.state.alipayBound = true
        val rain = openRainTab()
        // Waits for both the remaining-chances text and the first-visit dialog, because they
        // appear separately.
        idleUntil { rain.mDatabind.tvSurplus.text.isNotEmpty() && shownPopup<RedEnvelopRainFirstDialog>() != null }
        // START_CHANCES is the count the server starts with, and the page shows it as the
        // remaining chances.
        assertEquals("剩余${RainApi.START_CHANCES}次机会", rain.mDatabind.tvSurplus.text.toString())
        assertEquals(4, rain.mDatabind.recycler.adapter!!.itemCount)
        // The first dialog's button leads to the opened dialog; Alipay (bound) to the check dialog, then the sign page.
        find(shownPopup<RedEnvelopRainFirstDialog>()!!) { it.id == com.garrilix.walk.R.id.rain_primary_tv }!!.performClick()
        // Scans every showing dialog for a RedEnvelopRainOpenedDialog anywhere in its view tree.
        idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && find(it.window!!.decorView) { v -> v is com.garrilix.jxjb.ui.dialog.RedEnvelopRainOpenedDialog } != null } }
        val opened = shownPopup<com.garrilix.jxjb.ui.dialog.RedEnvelopRainOpenedDialog>()!!
        find(opened) { it.id == com.garrilix.walk.R.id.rain_primary_tv }!!.performClick()
        idleUntil { shownPopup<com.garrilix.jxjb.ui.dialog.RedEnvelopRainCheckDialog>() != null }
        find(shownPopup<com.garrilix.jxjb.ui.dialog.RedEnvelopRainCheckDialog>()!!) { it.id == com.garrilix.walk.R.id.rain_primary_tv }!!.performClick()
        val sign = startedPage<RedEnvelopRainSignFragment>(rain.requireActivity(), controllers)
        // The sign page is expected to receive payType 2 when it is reached through this flow with
        // a bound account.
        assertEquals(2, sign.requireArguments().getInt("payType"))
        // The withdraw records open with the rules link of the page config.
        rain.mDatabind.withdrawButton.performClick()
        val records = shadowOf(rain.requireActivity()).nextStartedActivity
        assertEquals(com.garrilix.walk.home.activity.NewWithDrawDataActivity::class.java.name, records.component!!.className)
        // ruleLink is built from the rule server's baseUrl, so the expected value follows whatever
        // address that server has.
        assertEquals(rule.server.baseUrl() + "/pages/withdraw_rules", records.getStringExtra("ruleLink"))
    }

    @Test
    fun signPageEarnsTheSignMoneyAndShowsWhatIsLeft() {
        val rain = RainApi(rule.server)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { controllers += it }.get()
        // The sign page is built directly with payType 2 and opened from a plain home, without
        // going through the rain tab.
        val sign = RedEnvelopRainSignFragment().apply { arguments = android.os.Bundle().apply { putInt("payType", 2) } }
        val c = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java,
            BaseReplaceFragmentActivity.buildIntent(sign, home)).setup()
        controllers += c
        // Waits until the server's money reads "95.00" and the sign page has started its result
        // page.
        idleUntil { rain.money() == "95.00" && shadowOf(sign.requireActivity()).peekNextStartedActivity() != null }
        assertEquals("95.00", sign.mDatabind.moneyTv.text.toString())
        val result = startedPage<RedEnvelopRainSignFragment>(sign.requireActivity(), controllers)
        // Lets the result fragment bind its title before the title is read. 100 − 95.00 gives the
        // "5.0" expected below.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The result's title is what is left to the 100 yuan of the money the count-up showed.
        assertEquals("5.0", result.mDatabind.titleTv.text.toString())
    }

    @Test
    fun aRoundSubmitsTheGoldOfTheTappedEnvelopes() {
        val rain = openRainTab()
        val server = RainApi(rule.server)
        idleUntil { rain.mDatabind.tvStart.isEnabled && rain.mDatabind.tvStart.text == "开启红包雨" }
        rain.mDatabind.tvStart.performClick()
        val falling = startedPage<RedEnvelopRainFallingFragment>(rain.requireActivity(), controllers)
        // A fixed seed makes the envelopes fall the same way on every run. It is set before the
        // looper runs, so the first envelopes already use it.
        falling.mViewModel.random = Random(7)
        val view = falling.mDatabind.redPacketFallingView
        idleUntil {
            // Each check first plays 100 ms of animation, then looks for envelopes.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            view.items.isNotEmpty()
        }
        var taps = 0
        // Only rounds that find an envelope count toward the 12 taps. A round with none plays
        // another 50 ms and tries again.
        while (taps < 12) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            val item = view.items.firstOrNull() ?: continue
            val t = SystemClock.uptimeMillis()
            // The tap is a single ACTION_DOWN at the current uptime, 2 px past the item's x and y.
            // No ACTION_UP is sent.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, item.x + 2, item.y + 2, 0))
            taps++
        }
        val won = falling.mViewModel.fallingCount
        // Each caught envelope adds ONE_GOLDS. For example, three caught envelopes give 3 ×
        // ONE_GOLDS, which is positive and divisible by ONE_GOLDS.
        assertTrue(won > 0 && won % RainApi.ONE_GOLDS == 0)
        idleUntil {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
            // Plays the rest of the round in 500 ms steps. The wait ends when lastRoundGold is no
            // longer negative and the result dialog is shown.
            server.lastRoundGold >= 0 && shownPopup<RedFallResultCoinDiffFirstDialog>() != null
        }
        assertEquals(won, server.lastRoundGold)
        // Expects exactly one submission, carrying the same gold that the page counted.
        assertEquals(listOf(won), server.submitted)
        // Its dialogs lead back to the rain home with the round done.
        shownPopup<RedFallResultCoinDiffFirstDialog>()!!.findViewById<View>(com.garrilix.walk.R.id.rain_primary_tv).performClick()
        idleUntil { shownPopup<com.garrilix.jxjb.ui.dialog.RedWaitFirstWithdrawDialog>() != null }
        shownPopup<com.garrilix.jxjb.ui.dialog.RedWaitFirstWithdrawDialog>()!!.findViewById<View>(com.garrilix.walk.R.id.rain_primary_tv).performClick()
        val page = falling.requireActivity()
        // The last dialog's button finishes the falling page with RESULT_OK and
        // is_finish_one_red_rain set to true in its result intent.
        assertTrue(page.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(shadowOf(page).resultIntent.getBooleanExtra("is_finish_one_red_rain", false))
    }

    @Test
    fun aRoundThatReachesTheHundredWithdrawsItAfterTheServersRoundLength() {
        rule.state.alipayBound = true
        val server = RainApi(rule.server)
        // Setting the cents to the target and the round to 3 seconds makes this round reach the
        // hundred.
        server.cents = RainApi.TARGET_CENTS
        server.roundSeconds = 3
        val rain = openRainTab()
        idleUntil { rain.mDatabind.tvStart.isEnabled && rain.mDatabind.tvStart.text == "开启红包雨" }
        rain.mDatabind.tvStart.performClick()
        val falling = startedPage<RedEnvelopRainFallingFragment>(rain.requireActivity(), controllers)
        idleUntil {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            falling.mDatabind.redPacketFallingView.items.isNotEmpty()
        }
        // 3100 ms is just past the 3-second round, so the round ends with no taps.
        ShadowLooper.idleMainLooper(3100, java.util.concurrent.TimeUnit.MILLISECONDS)
        idleUntil { shownPopup<com.garrilix.jxjb.ui.dialog.RedWithdrawDialog>() != null }
        // The untapped round submits 0 gold, and the server records one withdrawal of 100.0.
        assertEquals(listOf(0), server.submitted)
        assertEquals(listOf(100.0), server.withdrawn)
    }

    @Test
    fun theSignInTaskOpensTheSevenDaySignIn() {
        val rain = openRainTab()
        // Waits for both the four task rows and the sign-in data, because the first row's action
        // needs both.
        idleUntil { (rain.mDatabind.recycler.adapter?.itemCount ?: 0) == 4 && rain.mViewModel.signInLiveData.value != null }
        rain.mDatabind.recycler.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(com.garrilix.walk.R.id.item_action_tv).performClick()
        idleUntil { shownPopup<com.garrilix.jxjb.ui.dialog.NewerSignInDialog>() != null }
    }

    @Test
    fun aTaskVideoWatchedToItsEndEarnsAChanceToClaim() {
        // Logs in and loads ad ids so that the video task can show a reward video.
        UserManager.getInstance().login(rule.state.ensureUid(), rule.state.login())
        loadAdIds(rule)
        val rain = openRainTab()
        idleUntil { (rain.mDatabind.recycler.adapter?.itemCount ?: 0) == 4 }
        fun clickTask(position: Int) {
            // Scrolls first so the row gets bound. findViewHolderForAdapterPosition returns null
            // for a row that is not bound, and the !! would then throw.
            rain.mDatabind.recycler.scrollToPosition(position)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            rain.mDatabind.recycler.findViewHolderForAdapterPosition(position)!!.itemView
                .findViewById<View>(com.garrilix.walk.R.id.item_action_tv).performClick()
        }
        fun watch(seconds: Long) {
            clickTask(3) // the video task: "去完成"
            val ad = ShadowDialog.getLatestDialog() // shown by the tap; the home's other tabs may open popups after it
            // Plays the given number of seconds of the video, then closes it through its close
            // view.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
            ad.window!!.decorView.findViewWithTag<View>(PlaceholderAdScreen.TAG_CLOSE).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        // Closed before its end, the video finishes no task.
        watch(3)
        // settle gives any request time to reach the server and its reply time to reach the list.
        // A status still "0" after it means nothing changed the task.
        settle()
        assertEquals("0", (rain.mDatabind.recycler.adapter as com.garrilix.jxjb.redenveloprain.adapter.RedTaskItemAdapter).data[3].getStatus())
        // Reset so that the second tap on the same task is not taken as a repeat.
        resetClicks()
        // One second past the video's length counts as watched to its end.
        watch(GMRewardAd.VIDEO_SECONDS + 1L)
        // Both plays were shown at the task's ad position.
        val ads = com.garrilix.server.AdApi.of(rule.server)
        // Keeps the reports with small_type "激励视频" and event_type "1" and takes their module_type.
        // The list is read under the lock on rule.state.
        val videos = { synchronized(rule.state) { ads.adReports.filter { it["small_type"] == "激励视频" && it["event_type"] == "1" }.map { it["module_type"] } } }
        idleUntil { videos().size == 2 }
        // Both plays, the short one and the full one, are expected to report LUCKY_WHEEL_AD as
        // their module_type.
        assertEquals(List(2) { "${com.garrilix.common.event.LoginConstants.LUCKY_WHEEL_AD}" }, videos())
        idleUntil { (rain.mDatabind.recycler.adapter as com.garrilix.jxjb.redenveloprain.adapter.RedTaskItemAdapter).data[3].getStatus() == "1" }
        resetClicks()
        clickTask(3) // "领取"
        // The claim adds one chance, so the page shows START_CHANCES + 1.
        idleUntil { rain.mDatabind.tvSurplus.text.toString() == "剩余${RainApi.START_CHANCES + 1}次机会" }
    }

    @Test
    fun theHundredWithdrawnStateOpensItsDialog() {
        rule.state.alipayBound = true
        val server = RainApi(rule.server)
        // With the hundred already marked as withdrawn on the server, opening the tab is expected
        // to show BaiMoneyOverDialog.
        server.hundredWithdrawn = true
        openRainTab()
        idleUntil { shownPopup<BaiMoneyOverDialog>() != null }
    }
}
