/*
 * Tests the withdrawal page and the distance-measuring page under Robolectric, against the
 * ServerRule server and the records kept by WithdrawApi. The withdrawal tests open
 * WithdrawActivity, wait for its money and an enabled submit button, and then drive the binding,
 * captcha, reward-video and payment dialogs. watch plays reward videos by moving the looper clock
 * and then closes them: a close before VIDEO_SECONDS must earn nothing, and a close after it must
 * earn the reward. The measuring tests register an orientation sensor, send it pitch readings, and
 * check the distance and height the result page derives from the user's height. Activities built
 * here go into controllers and are torn down after each test.
 */
package com.garrilix.jxjb

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import com.garrilix.common.bean.HomeItemBean
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.jxjb.home.fragment.MeasureDistanceFragment
import com.garrilix.jxjb.home.fragment.MeasureDistanceResultFragment
import com.garrilix.jxjb.withdraw.activity.WithdrawActivity
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import android.view.View
import android.widget.TextView
import com.bytedance.msdk.api.v2.ad.PlaceholderAdScreen
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.garrilix.jxjb.ui.dialog.WithdrawGoldDialogFragment
import com.garrilix.answer.mvvm.ui.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.server.WithdrawApi
import com.garrilix.walk.R
import org.robolectric.shadows.ShadowDialog
import unnamed.UserManager
import java.time.Duration
import com.garrilix.walk.ServerRule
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
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WithdrawMeasureTest {
    @get:Rule val rule = ServerRule()
    /**
     * Every activity a test builds is added here, so tearDown can destroy it.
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
    fun tearDown() = controllers.forEach { it.pause().stop().destroy() }

    /**
     * Waits until the top money text is set and the submit button is enabled, so later clicks act
     * on loaded data.
     */
    private fun openWithdrawPage(): WithdrawFragment {
        val c = Robolectric.buildActivity(WithdrawActivity::class.java).setup()
        controllers += c
        // first() throws NoSuchElementException if WithdrawActivity did not add a
        // WithdrawFragment.
        val page = c.get().supportFragmentManager.fragments.filterIsInstance<WithdrawFragment>().first()
        idleUntil { page.mDatabind.layoutTop.tvMoney.text.isNotEmpty() && page.mDatabind.ivSubmit.isEnabled }
        return page
    }

    @Test
    fun withdrawingWithoutABoundAccountAsksToBindThenWithdraws() {
        rule.state.money = 3.0
        val server = WithdrawApi(rule.server)
        val page = openWithdrawPage()
        // The wallet's 3.0 is shown with two decimals.
        assertEquals("3.00", page.mDatabind.layoutTop.tvMoney.text.toString())
        page.mDatabind.ivSubmit.performClick()
        idleUntil { shownPopup<PayBindDialog>() != null }
        // Without a bound account, the tap shows PayBindDialog and takes nothing from the wallet.
        assertEquals(3.0, rule.state.money, 1e-9)
        // Binding Alipay (sign-in stand-in) resumes the withdrawal of the selected amount.
        find(shownPopup<PayBindDialog>()!!) { it.id == com.garrilix.walk.R.id.tv_pay_bind_confirm }!!.performClick()
        idleUntil { server.withdrawn.isNotEmpty() }
        assertEquals(true, rule.state.alipayBound)
        assertEquals(listOf(0.1), server.withdrawn)
        // After binding, 0.1 is withdrawn, leaving 3.0 − 0.1 = 2.9.
        assertEquals(2.9, rule.state.money, 1e-9)
        // The server asked for its captcha (solved by the captcha stand-in) before paying.
        assertTrue(com.garrilix.server.HomeApi.of(rule.server).captchaPassed)
        // Its success dialog closed, the page reloads: a withdrawal submitted, the next tap tells so instead.
        idleUntil { shownPopup<com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog>() != null }
        // This text closes the success dialog.
        find(shownPopup<com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog>()!!) { it is TextView && it.text == "确定" }!!.performClick()
        // settle lets the page's reload after the dialog run to its end.
        settle()
        // Reset so that the second submit tap is not dropped as a repeat.
        resetClicks()
        page.mDatabind.ivSubmit.performClick()
        idleUntil { shownPopup<com.garrilix.jxjb.ui.dialog.WithdrawTipDialog>() != null }
        // withdrawn stays [0.1], because the second tap sends no withdrawal.
        assertEquals(listOf(0.1), server.withdrawn)
    }

    @Test
    fun theRandomAmountIsUnlockedByAVideo() {
        // Logging in and loading ad ids let the page show reward videos.
        UserManager.getInstance().login(rule.state.ensureUid(), rule.state.login())
        loadAdIds(rule)
        val page = openWithdrawPage()
        // Row 4 is the amount this test picks. If its view holder is not bound, !! throws.
        page.mDatabind.recycler.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        page.mDatabind.ivSubmit.performClick()
        // Three seconds past the video's length, so the video counts as watched.
        watch(GMRewardAd.VIDEO_SECONDS + 3L)
        idleUntil { shownPopup<com.garrilix.walk.dialog.RandomTxGoldDialog>() != null }
        // Logs out here, because tearDown does not.
        UserManager.getInstance().logout()
    }

    @Test
    fun shortOfMoneyTheButtonEarnsCoinsByAVideo() {
        UserManager.getInstance().login(rule.state.ensureUid(), rule.state.login())
        loadAdIds(rule)
        val page = openWithdrawPage()
        // ivGetCoin is visible: this is the state in which the submit button is expected to earn
        // coins.
        assertEquals(View.VISIBLE, page.mDatabind.ivGetCoin.visibility)
        // The ad notice, then the reward video closed before its end: no coins.
        page.mDatabind.ivSubmit.performClick()
        // Five seconds falls short of the video's end, so no WithdrawGoldDialogFragment is added.
        watch(5)
        assertTrue(page.parentFragmentManager.fragments.none { it is WithdrawGoldDialogFragment })
        // Watched to its end.
        resetClicks()
        page.mDatabind.ivSubmit.performClick()
        watch(GMRewardAd.VIDEO_SECONDS + 3L)
        // Waits both for the coin dialog fragment and for its gold text to be filled in.
        idleUntil { page.parentFragmentManager.fragments.any { it is WithdrawGoldDialogFragment && it.view?.findViewById<TextView>(R.id.userGoldTv)?.text?.isNotEmpty() == true } }
        val coin = page.parentFragmentManager.fragments.filterIsInstance<WithdrawGoldDialogFragment>().first()
        assertEquals("${WithdrawApi.COIN_REWARD}", coin.requireView().findViewById<TextView>(R.id.userGoldTv).text.toString())
        // The server credited exactly COIN_REWARD.
        assertEquals(WithdrawApi.COIN_REWARD, rule.state.gold)
        // The coins' award doubles by a video: closed before its end it doubles nothing, watched to its end the server doubles it.
        val double = coin.requireView().findViewById<View>(R.id.doubleBtnIv)
        double.performClick()
        watch(3)
        settle()
        // Closed after 3 seconds and then given time by settle, the doubling video leaves the gold
        // unchanged.
        assertEquals(WithdrawApi.COIN_REWARD, rule.state.gold)
        double.performClick()
        watch(GMRewardAd.VIDEO_SECONDS + 1L)
        // A full watch doubles the gold, so a reward of N leaves 2N. The button text must change
        // as well.
        idleUntil { rule.state.gold == 2 * WithdrawApi.COIN_REWARD && (double as TextView).text == "开心收下" }
        UserManager.getInstance().logout()
    }

    @Test
    fun theExtraTaskCountsOnlyAVideoWatchedToItsEnd() {
        UserManager.getInstance().login(rule.state.ensureUid(), rule.state.login())
        loadAdIds(rule)
        val page = openWithdrawPage()
        val task = page.mDatabind.layoutBottom.layoutExtraTask
        // The title ends with the finished and total counts in full-width parentheses, starting at
        // 0 of 3.
        idleUntil { task.tvTitle.text.endsWith("（0/3）") }
        task.clRoot.performClick()
        watch(3)
        settle()
        // An early close leaves the count at 0.
        assertTrue(task.tvTitle.text.endsWith("（0/3）"))
        resetClicks()
        task.clRoot.performClick()
        watch(GMRewardAd.VIDEO_SECONDS + 1L)
        // A full watch moves the count to 1 of 3.
        idleUntil { task.tvTitle.text.endsWith("（1/3）") }
        UserManager.getInstance().logout()
    }

    @Test
    fun theFinishedExtraTaskIsWhatAWechatPickWithdraws() {
        // wxBound lets the pay-type pick below withdraw without asking for an account to be bound.
        rule.state.wxBound = true
        UserManager.getInstance().login(rule.state.ensureUid(), rule.state.login())
        loadAdIds(rule)
        val server = WithdrawApi(rule.server)
        val page = openWithdrawPage()
        val task = page.mDatabind.layoutBottom.layoutExtraTask
        // Three videos finish the task; a fourth, after the ad notice, withdraws it.
        for (done in 0..3) {
            idleUntil { task.tvTitle.text.endsWith("（$done/3）") }
            resetClicks()
            task.clRoot.performClick()
            // Three seconds past the video's length, so each video counts as watched.
            watch(GMRewardAd.VIDEO_SECONDS + 3L)
        }
        idleUntil { shownPopup<WithdrawSelectPayTypeDialog>() != null }
        val pick = shownPopup<WithdrawSelectPayTypeDialog>()!!
        // Picks the "微信" option, then clicks the confirm text.
        find(pick) { it is TextView && it.text == "微信" }!!.performClick()
        find(pick) { it is TextView && it.text == "确认提现" }!!.performClick()
        idleUntil { server.withdrawn.isNotEmpty() }
        // The finished task withdraws 0.5.
        assertEquals(listOf(0.5), server.withdrawn)
        UserManager.getInstance().logout()
    }

    /** Lets the reward video now showing play [seconds], then closes it. */
    private fun watch(seconds: Long) {
        // Plays the given seconds on the looper clock, then clicks the close view in every showing
        // dialog that has one. If no video is showing, nothing is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window!!.decorView.findViewWithTag<View>(PlaceholderAdScreen.TAG_CLOSE) }.forEach { it.performClick() }
        // Runs what the close click posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun measuringGivesTheDistanceAndHeightOfTheAngles() {
        val sensors = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)
        // Registers an orientation sensor so the measuring page has one to listen to.
        shadowOf(sensors).addSensor(orientation)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        com.garrilix.common.model.AppConfigModel(null).loadData()
        // Waits for the tutorial URL from the app config, so the tutorial link has a target when
        // it is clicked.
        idleUntil { com.garrilix.common.model.AppConfigModel.mAppConfigBean.zncj_jaocheng_url.isNotEmpty() }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { controllers += it }.get()
        // ad_type is 0 here. The last test uses ad_type 1 with is_tan_ad_unlock 1 to get a video
        // before the result.
        MeasureDistanceFragment.open(home, HomeItemBean(ai_type = 301, ad_type = 0))
        val measure = startedPage<MeasureDistanceFragment>(home, controllers)
        // The first visit asks for the height.
        idleUntil { shownPopup<com.garrilix.jxjb.ui.dialog.ModifyHeightDialog>() != null }
        val dialog = shownPopup<com.garrilix.jxjb.ui.dialog.ModifyHeightDialog>()!!
        // Enters 170, which the label then shows as "身高:170cm".
        dialog.binding!!.heightInput.setText("170")
        dialog.binding!!.confirmButton.performClick()
        assertEquals("身高:170cm", measure.mDatabind.tvUserHeight.text.toString())
        // The tutorial link opens the config's page.
        resetClicks()
        measure.mDatabind.tvTutorial.performClick()
        assertEquals(rule.server.baseUrl() + "/page/measure_tutorial", shadowOf(measure.requireActivity()).nextStartedActivity
            .getStringExtra(com.garrilix.common.webview.WebViewActivity.EXTRA_URL))
        fun tilt(pitch: Float) {
            // Sends five readings whose second value is the negated pitch, then plays one second
            // so the page takes them in.
            repeat(5) {
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
                    .setValues(floatArrayOf(0f, -pitch, 0f)).setTimestamp(SystemClock.elapsedRealtimeNanos()).build())
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        tilt(60f)
        // Each save records the current angle: first the bottom angle at 60°, then the top angle
        // at 80°. The result page starts after the second save.
        measure.mDatabind.saveButton.performClick()
        tilt(80f)
        measure.mDatabind.saveButton.performClick()
        val result = startedPage<MeasureDistanceResultFragment>(measure.requireActivity(), controllers)
        shadowOf(Looper.getMainLooper()).idle()
        // 170 cm * tan 60° = 294.45 cm away; 294.45 / tan 80° = 51.92 cm, taken from the same 170 cm.
        assertEquals("170cm", result.mDatabind.topLayout.heightText.text.toString())
        assertEquals("60.0°", result.mDatabind.topLayout.bottomAngleText.text.toString())
        assertEquals("80.0°", result.mDatabind.topLayout.topAngleText.text.toString())
        // The distance is shown in metres with two decimals: 294.45 cm becomes "2.94".
        assertEquals("2.94", result.mDatabind.centerLayout.targetDistanceText.text.toString())
        // The height is 170 − 51.92 = 118.08 cm, shown as "1.18".
        assertEquals("1.18", result.mDatabind.centerLayout.targetHeightText.text.toString())
        // The rules of the computation.
        result.mDatabind.ruleText.performClick()
        // Clicking the rule text is expected to show MeasureResultRuleDialog.
        idleUntil { shownPopup<com.garrilix.jxjb.ui.dialog.MeasureResultRuleDialog>() != null }
        // The height mode: the distance at 45°, then the bottom at 30° and the top at 100° (above the eye).
        measure.mDatabind.btnTop.performClick()
        tilt(45f)
        measure.mDatabind.saveButton.performClick()
        tilt(30f)
        measure.mDatabind.saveButton.performClick()
        tilt(100f)
        measure.mDatabind.saveButton.performClick()
        val second = startedPage<MeasureDistanceResultFragment>(measure.requireActivity(), controllers)
        shadowOf(Looper.getMainLooper()).idle()
        // 170 / tan 30° = 294.45 cm below, 170 / |tan 100°| = 29.98 cm above: 3.24 m high, 1.70 m away.
        assertEquals("1.7", second.mDatabind.centerLayout.targetDistanceText.text.toString())
        // The distance is 170 × tan 45° = 170 cm, shown as "1.7" with no trailing zero. The height
        // is 294.45 + 29.98 = 324.43 cm, shown as "3.24".
        assertEquals("3.24", second.mDatabind.centerLayout.targetHeightText.text.toString())
    }

    @Test
    fun aKindUnlockedByAPopupAdShowsItsVideoBeforeAFreeResult() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        loadAdIds(rule)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { controllers += it }.get()
        // ad_type 1 with is_tan_ad_unlock 1 makes this kind ask to be unlocked before it shows its
        // result.
        MeasureDistanceFragment.open(home, HomeItemBean(ai_type = 301, ad_type = 1, is_tan_ad_unlock = 1))
        val measure = startedPage<MeasureDistanceFragment>(home, controllers)
        idleUntil { shownPopup<com.garrilix.jxjb.ui.dialog.ModifyHeightDialog>() != null }
        // Confirms the height dialog without typing a height.
        shownPopup<com.garrilix.jxjb.ui.dialog.ModifyHeightDialog>()!!.binding!!.confirmButton.performClick()
        // Two saves take both angles. Clicks are reset before each save so the second is not
        // dropped.
        repeat(2) { resetClicks(); measure.mDatabind.saveButton.performClick() }
        idleUntil { shownPopup<com.garrilix.jxjb.ui.dialog.ScanUnlockDialog>() != null }
        // The unlock dialog's action button starts the reward video.
        shownPopup<com.garrilix.jxjb.ui.dialog.ScanUnlockDialog>()!!.binding!!.actionButton.performClick()
        watch(GMRewardAd.VIDEO_SECONDS + 3L)
        // The result page is taken only after the video has played past its end and been closed.
        val result = startedPage<MeasureDistanceResultFragment>(measure.requireActivity(), controllers)
        shadowOf(Looper.getMainLooper()).idle()
        // The video stood for the result's ad.
        assertEquals("再测一次", result.mDatabind.centerLayout.actionText.text.toString())
    }
}
