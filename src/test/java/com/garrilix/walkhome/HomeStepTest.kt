/*
 * Drives the walk home tab, NewHomeStepFragment inside HomeActivity, against ServerRule's server,
 * with a server-issued user logged in and a step-counter sensor added. openHome builds the
 * activity, records its controller in opened and waits until the list has items. Tests then tap
 * rows through tapRow or tap header views, and check the server state, HomeApi, SpUtils and
 * toasts. watchAd runs the looper past the reward video and closes ad screens; closeHome ends
 * every opened activity after each test.
 */
package com.garrilix.walkhome

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.server.HomeApi
import com.garrilix.walk.R
import com.garrilix.walk.ServerRule
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.idleUntil
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import android.provider.Settings
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.walk.loadAdIds
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import com.bytedance.msdk.api.v2.ad.PlaceholderAdScreen
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.garrilix.server.AdApi
import unnamed.SpUtils
import unnamed.UserManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import com.garrilix.server.WithdrawApi
import org.junit.Assert.assertTrue
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The walk home tab (HomeActivity tab 19) loads its list and reloads after a failure, and the rules it rests on. */
@RunWith(RobolectricTestRunner::class)
class HomeStepTest {
    @get:Rule
    val rule = ServerRule()
    /**
     * A getter, so each use reads the HomeApi of the current test's server.
     */
    private val home: HomeApi get() = HomeApi.of(rule.server)
    private val sensors get() = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Created per test instance and added to the SensorManager in login, so pages registering for
     * TYPE_STEP_COUNTER find it.
     */
    private val stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)

    @Before
    fun login() {
        ClickThrottle.reset()
        // Arguments run left to right: the uid exists before the server issues the token, and the
        // app is logged in before any page opens.
        UserManager.getInstance().login(rule.state.ensureUid(), rule.state.login())
        shadowOf(sensors).addSensor(stepCounter)
    }

    /** The step counter's readings (steps since the device started) go to the listening page. */
    private fun stepCounterReads(vararg totals: Float) = totals.forEach {
        // Each total is sent as its own event stamped with the current elapsed time. The walk test
        // expects 1234 steps from readings of 100 and then 1334.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stepCounter)
            .setValues(floatArrayOf(it)).setTimestamp(SystemClock.elapsedRealtimeNanos()).build())
    }

    @After
    fun tearDown() = closeHome()

    @Test
    fun theHomeTabListsTheUserAndTheTasks() {
        rule.state.gold = 120
        val page = openHome()
        val items = page.items()
        // Item 0 is the user header, carrying the server state's 120 gold.
        assertEquals(120, (items[0] as NewHomeMainUserInfo).data?.gold)
        assertEquals(listOf("read", "walk", "share"), items.filterIsInstance<HomeTask.DataBean.ListBean>().map { it.id })
        // The header's tasks load after the list itself, so they are awaited separately.
        idleUntil { (items[0] as NewHomeMainUserInfo).headTaskLoaded }
        assertEquals("signed", (items[0] as NewHomeMainUserInfo).taskBeanList?.get(0)?.type)
        assertEquals("我的金币：120", page.requireView().findViewById<TextView>(R.id.home_header_gold).text.toString())
    }

    @Test
    fun aFailedLoadShowsTheEmptyViewAndReloadsOnResume() {
        // Every home_step request is answered with a 500 error, until the handler is replaced.
        rule.server.on("home_step") { throw com.garrilix.server.WalkServer.ApiException(500, "busy") }
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup().also { opened.add(it) }
        idleUntil { controller.get().supportFragmentManager.fragments.any { it is NewHomeStepFragment && it.view?.findViewById<View>(R.id.empty_view)?.visibility == View.VISIBLE } }
        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<NewHomeStepFragment>().first()
        // A new HomeApi is built on the same server before the resume; after that the reload is
        // expected to succeed.
        HomeApi(rule.server)
        // Pausing and resuming the controller brings the fragment through onResume, where it
        // reloads.
        controller.pause().resume()
        idleUntil { page.items().isNotEmpty() }
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.empty_view).visibility)
    }

    @Test
    fun aTappedTaskIsRewardedAndTheGoldStoredAndShown() {
        val page = openHome()
        val read = page.items().filterIsInstance<HomeTask.DataBean.ListBean>().first { it.id == "read" }
        page.tapRow(read)
        // The stored gold string reads 30 once the reward reply has been handled, so the server
        // and toast checks come after it.
        idleUntil { SpUtils.getString("KEY_USER_GOLD", "") == "30" }
        assertEquals(30, rule.state.gold)
        assertEquals("恭喜获得30金币", ShadowToast.getTextOfLatestToast())
        idleUntil { page.requireView().findViewById<TextView>(R.id.home_header_gold).text.toString() == "我的金币：30" }
        idleUntil { page.items().filterIsInstance<HomeTask.DataBean.ListBean>().first { it.id == "read" }.status == 2 }
    }

    @Test
    fun theDaysGoldSubsidyIsStoredAndShown() {
        val page = openHome()
        val gold = page.requireView().findViewById<TextView>(R.id.home_header_gold)
        gold.performClick()
        // The first tap claims SUBSIDY_GOLD. The second tap is refused with a toast, and the
        // server gold stays at one subsidy.
        idleUntil { gold.text.toString() == "我的金币：${HomeApi.SUBSIDY_GOLD}" }
        assertEquals("${HomeApi.SUBSIDY_GOLD}", SpUtils.getString("KEY_USER_GOLD", ""))
        assertEquals(true, (page.items()[0] as NewHomeMainUserInfo).data?.sign_tips)
        gold.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "今日补贴已领取" }
        assertEquals(HomeApi.SUBSIDY_GOLD, rule.state.gold)
    }

    @Test
    fun theHeaderRedEnvelopeVideoGivesTheGoldOfItsEcpm() {
        loadAdIds(rule)
        // With an eCPM of 1500 the test expects 150 gold. The same 1500 must reach the last ad
        // report as adsource_price.
        GMRewardAd.setEcpm("1500")
        val page = openHome()
        val tasks = page.requireView().findViewById<android.view.ViewGroup>(R.id.home_header_tasks)
        // The header task row holds two children: the first is the sign-in entry, the second the
        // red-envelope video.
        idleUntil { tasks.childCount == 2 }
        tasks.getChildAt(1).performClick()
        watchAd()
        idleUntil { rule.state.gold == 150 && ShadowToast.getTextOfLatestToast() == "恭喜获得150金币" }
        assertFalse(ShadowToast.showedToast(""))
        assertEquals(2, home.redEnvelopesLeft)
        assertEquals("1500", AdApi.of(rule.server).adReports.last()["adsource_price"])
    }

    @Test
    fun theVideoRowPaysTheCoinOfAWatchedVideo() {
        loadAdIds(rule)
        rule.state.gold = 1000
        val page = openHome()
        page.tapRow(page.items().first { it is com.garrilix.common.bean.walk.VideoTaskInfo })
        watchAd()
        // The coin shrinks with the gold already held: COIN_REWARD − 1000 / COIN_GOLD_STEP, using
        // integer division. The stored gold becomes 1000 plus that coin.
        val coin = WithdrawApi.COIN_REWARD - 1000 / WithdrawApi.COIN_GOLD_STEP
        idleUntil { SpUtils.getString("KEY_USER_GOLD", "") == "${1000 + coin}" }
        assertEquals("恭喜获得${coin}金币", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aStepTaskIsReadyOnlyOnceItsStepsAreWalked() {
        val page = openHome()
        val walk = { page.items().filterIsInstance<HomeTask.DataBean.ListBean>().first { it.id == "walk" } }
        page.tapRow(walk())
        idleUntil { ShadowToast.getTextOfLatestToast() == "任务未完成" }
        assertEquals(0, rule.state.gold)
        // Before any readings the walk task is refused and pays nothing. Readings of 500 and then
        // 1500 make 1000 walked steps, after which the same tap pays 50 gold.
        stepCounterReads(500f, 1500f)
        page.tapRow(walk())
        idleUntil { rule.state.gold == 50 && ShadowToast.getTextOfLatestToast() == "恭喜获得50金币" }
    }

    @Test
    fun theWalkedStepsGiveTheirGoldAndCountAgainFromZero() {
        val page = openHome()
        // 1334 − 100 = 1234 steps today, for which the header is expected to pay 12 gold.
        stepCounterReads(100f, 1334f)
        val flow = page.requireView().findViewById<TextView>(R.id.home_header_flow)
        idleUntil { flow.text.startsWith("今日步数：1234") }
        flow.performClick()
        idleUntil { rule.state.gold == 12 }
        // KEY_FLOW_COUNT back at 0 means the paid steps count again from zero, so the next tap
        // finds too few steps.
        idleUntil { SpUtils.getLong("KEY_FLOW_COUNT", -1L) == 0L }
        assertEquals("恭喜获得12金币", ShadowToast.getTextOfLatestToast())
        idleUntil { flow.text.startsWith("今日步数：0") }
        flow.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "步数不足，继续走路吧" }
        assertEquals(12, rule.state.gold)
    }

    @Test
    fun theHeaderSignsTodayOnce() {
        val page = openHome()
        val tasks = page.requireView().findViewById<android.view.ViewGroup>(R.id.home_header_tasks)
        idleUntil { tasks.childCount == 2 }
        tasks.getChildAt(0).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "签到成功，获得${HomeApi.SIGN_GOLD}金币" }
        val gold = page.requireView().findViewById<TextView>(R.id.home_header_gold)
        idleUntil { gold.text.toString() == "我的金币：${HomeApi.SIGN_GOLD}" }
        idleUntil { (tasks.getChildAt(0) as TextView).text == "今日已签到" }
        // The toast is checked without idling, so the already-signed refusal happens on the tap
        // itself.
        tasks.getChildAt(0).performClick()
        assertEquals("今日签到已完成!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSignedDayGivesItsRedPacketAndWithdrawsIt() {
        rule.state.alipayBound = true
        val page = openHome()
        page.tapRow(page.items().first { it is NewHomeSingleTask })
        // Signing day 1 pays a red packet that is withdrawn straight away. Order sign-1 ends paid
        // and the state's money returns to 0.
        idleUntil { home.withdrawals.any { it.orderId == "sign-1" && it.status == "paid" } }
        assertEquals(0.0, rule.state.money, 1e-9)
        assertEquals(setOf(1), home.signedDays)
        idleUntil { ShadowToast.getTextOfLatestToast() == "0.30元已提现到支付宝" }
    }

    @Test
    fun aHomeWithdrawalIsPaidAndItsOrderReported() {
        rule.state.money = 5.0
        rule.state.alipayBound = true
        val page = openHome()
        val bar = page.withdrawBar()
        idleUntil { bar.visibility == View.VISIBLE }
        // The state's 5.0 is shown with two decimals.
        assertEquals("可提现5.00元，立即提现", bar.text.toString())
        val cash = page.requireView().findViewById<View>(R.id.animationLay)
        idleUntil { cash.isShown && cash.height > 0 && bar.height > 0 }
        val (cashAt, barAt) = IntArray(2).also { cash.getLocationInWindow(it) } to IntArray(2).also { bar.getLocationInWindow(it) }
        // The cash envelope's bottom edge must not reach below the bar's top, keeping the two from
        // overlapping.
        assertTrue(cashAt[1] + cash.height <= barAt[1])
        bar.performClick()
        idleUntil { home.withdrawals.firstOrNull()?.status == "paid" }
        assertEquals(0.0, rule.state.money, 1e-9)
        idleUntil { bar.text.toString() == "可提现0.00元，立即提现" }
    }

    @Test
    fun aWithdrawalWithoutAlipayIsRefused() {
        rule.state.money = 5.0
        val page = openHome()
        val bar = page.withdrawBar()
        idleUntil { bar.visibility == View.VISIBLE }
        bar.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "请先绑定支付宝" }
        // Without alipayBound set, no withdrawal is recorded and the money is untouched.
        assertEquals(5.0, rule.state.money, 1e-9)
        assertEquals(0, home.withdrawals.size)
    }

    @Test
    fun floatingTaskCashEnvelopeAndDeviceBinding() {
        // A fixed ANDROID_ID lets the test check the device id the server bound.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        rule.state.money = 1.0
        val page = openHome()
        // Opening the home binds the device and pays DEVICE_GOLD before any tap.
        idleUntil { rule.state.gold == HomeApi.DEVICE_GOLD }
        val floating = page.requireView().findViewById<View>(R.id.floatingWidget)
        assertEquals(View.VISIBLE, floating.visibility)
        floating.performClick()
        idleUntil { rule.state.gold == HomeApi.DEVICE_GOLD + HomeApi.FLOAT_GOLD }
        assertEquals("device-1", home.deviceId)
        val cash = page.requireView().findViewById<View>(R.id.animationLay)
        assertEquals(View.VISIBLE, cash.visibility)
        cash.performClick()
        assertEquals(CashRedEnvelopeActivity::class.java.name,
            shadowOf(page.requireActivity()).nextStartedActivity.component?.className)
        val home = page.requireActivity() as HomeActivity
        idleUntil { page.requireView().findViewById<View>(R.id.fw_thousands_yuan_pass).visibility == View.VISIBLE }
        page.requireView().findViewById<View>(R.id.fw_thousands_yuan_pass).performClick()
        // Tapping the pass switches the pager to the index of the tab with id 22.
        idleUntil { home.currentItem == home.tabs.indexOfFirst { it.id == 22 } }
    }
}

/**
 * File-private list of the controllers that the tests here build; closeHome ends them and empties
 * it.
 */
private val opened = ArrayList<org.robolectric.android.controller.ActivityController<HomeActivity>>()

/** Opens the app at its launcher and returns the walk home tab once its list came. */
fun openHome(): NewHomeStepFragment {
    val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().also { opened.add(it) }.get()
    // The fragment's view is awaited first and its items afterwards, since the list fills after
    // the view exists.
    idleUntil { activity.supportFragmentManager.fragments.any { it is NewHomeStepFragment && it.view != null } }
    val page = activity.supportFragmentManager.fragments.filterIsInstance<NewHomeStepFragment>().first()
    idleUntil { page.items().isNotEmpty() }
    return page
}

/**
 * toList copies the adapter's items, so a list a test holds does not change with later updates.
 */
fun NewHomeStepFragment.items(): List<Any> =
    (requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as MultiTypeAdapter).items.toList() as List<Any>

/** Closes the pages a test opened (their subscriptions end with them). */
fun closeHome() {
    // Each controller is paused, stopped and destroyed in that order, and the list is cleared so
    // the next test starts empty.
    opened.forEach { it.pause().stop().destroy() }
    opened.clear()
    // Glide is torn down between tests so each test starts with a fresh Glide.
    Glide.tearDown()
}

/** Taps the list row that draws [item]. */
fun NewHomeStepFragment.tapRow(item: Any) {
    val list = requireView().findViewById<RecyclerView>(R.id.recycler_view)
    // An explicit 1080 × 20000 px measure and layout binds view holders for rows far down the
    // list, so the lookup below finds them.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 20000)
    // indexOf matches by equals. An item not in the list gives −1, for which no view holder exists
    // and !! throws.
    list.findViewHolderForAdapterPosition(items().indexOf(item))!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun NewHomeStepFragment.withdrawBar(): TextView =
    ((requireView() as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).getChildAt(1) as TextView

/** Watches the reward video on show to its end and closes it (and any other ad screen on show). */
fun watchAd() {
    // Runs the looper for (VIDEO_SECONDS + 1) × 1000 ms, one second past the video's end.
    advance((GMRewardAd.VIDEO_SECONDS + 1) * 1000L)
    ShadowDialog.getShownDialogs().filter { it.isShowing }
        .mapNotNull { it.window!!.decorView.findViewWithTag<View>(PlaceholderAdScreen.TAG_CLOSE) }.forEach { it.performClick() }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * idleFor runs the main looper's tasks due within the given span of simulated time.
 */
fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
