/*
 * Runs the app's quiz screens under Robolectric against the server that ServerRule provides, and
 * checks both what the screens show and what the server recorded. Each test logs in, narrows the
 * home to one tab and reaches a page through HomeActivity. It then clicks views and waits with
 * idleUntil until the UI or the QuizApi state changes. Server state is set before the activity is
 * built, because the pages load it during setup. Popups are found by type with shownPopup and
 * clicked by their text with clickText.
 */
package com.garrilix.answer

import android.Manifest
import android.telephony.TelephonyManager
import android.view.View
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.adapter.PassWithdrawAdapter
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment
import com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.PlaceholderAdScreen
import com.garrilix.common.model.AdIdConfigModel
import com.garrilix.server.AdApi
import com.garrilix.server.ConfigApi
import com.garrilix.server.QuizApi
import com.garrilix.walk.ServerRule
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.UserManager

/** The idiom quiz's jobs, each through the screen the app opens, and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class QuizJobsTest {
    @get:Rule
    val rule = ServerRule()
    /**
     * A getter, so every read calls QuizApi.of on the rule's server.
     */
    private val quiz: QuizApi get() = QuizApi.of(rule.server)

    @Before
    fun login() {
        // Clears the throttle's record of earlier clicks, so this test's first click is not
        // dropped as a repeat of a click from an earlier test.
        ClickThrottle.reset()
        UserManager.getInstance().login(rule.state.ensureUid(), rule.state.login())
    }

    /** The home with only [tab] in the server's tab config. */
    private fun home(tab: Int): HomeActivity {
        // Keeps only the server tab whose id equals tab. The next line reads that tab's name, so
        // first() throws NoSuchElementException if the server had no tab with this id.
        ConfigApi.of(rule.server).tabs.removeIf { it["id"] != tab }
        // The static mainTab and tabConfig are set before the activity is built, so the home
        // starts on index 0 of a single-tab config.
        HomeActivity.mainTab = 0
        HomeActivity.tabConfig = listOf(TabBean(tab, ConfigApi.of(rule.server).tabs.first()["name"] as String))
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    private fun answerHome(): Pair<HomeActivity, AnswerHomeFragment> {
        val activity = home(21)
        val page = activity.fragment<AnswerHomeFragment>()
        // Waits until the lives in the top bar match the server's count, which shows that the page
        // has loaded its data.
        idleUntil { page.mDatabind.includeHomeTopBar.tvLives.text.toString() == quiz.lives.toString() }
        return activity to page
    }

    @Test
    fun challengeHomeSignsUpAndOpensTheChallengePage() {
        val (activity, page) = answerHome()
        // Before sign-up, the start button shows LimitedActivityDialog. Clicking its button should
        // set bmCgStatus to 2 and start AnswerQYActivity.
        page.mDatabind.ivStartUp.performClick()
        idleUntil { shownPopup<LimitedActivityDialog>() != null }
        clickText(shownPopup<LimitedActivityDialog>()!!, "立即报名")
        // advance(100) moves the looper clock on each check, so delayed posts run before the
        // started activity is looked for.
        idleUntil { advance(100); shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(2, quiz.bmCgStatus)
        assertEquals(AnswerQYActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun noLivesOpensTheEnergyDialogAndFreeEnergyRefills() {
        // Status 3 and zero lives are set before the page loads, so the start button takes the
        // no-energy path and shows EnergyOverDialog.
        quiz.bmCgStatus = 3
        quiz.lives = 0
        val (_, page) = answerHome()
        page.mDatabind.ivStartUp.performClick()
        idleUntil { advance(100); shownPopup<EnergyOverDialog>() != null }
        clickText(shownPopup<EnergyOverDialog>()!!, "免费领能量")
        // Passes once the server holds exactly one life and the top bar shows "1".
        idleUntil { quiz.lives == 1 && page.mDatabind.includeHomeTopBar.tvLives.text.toString() == "1" }
    }

    @Test
    fun taskListClaimsAFinishedTask() {
        // Marking today as signed finishes a task, so the task list offers a claim button.
        quiz.signedDays.add(quiz.today())
        val (_, page) = answerHome()
        page.mDatabind.lavTask.performClick()
        // Waits for the claim button itself, not only the dialog, because the list inside fills
        // after the dialog is shown.
        idleUntil { shownPopup<GameTaskDialog>()?.let { d -> find(d) { it is android.widget.TextView && it.text == "领取" } } != null }
        clickText(shownPopup<GameTaskDialog>()!!, "领取")
        idleUntil { ShadowToast.getTextOfLatestToast() == "恭喜您领了0.05元" }
        // The 1e-9 tolerance absorbs floating-point error in the 0.05 credited to the wallet.
        assertEquals(0.05, rule.state.money, 1e-9)
    }

    private fun winHome(): AnswerWinHomeFragment {
        // A phone number, a sign-up and cgNum 3 are set before the page loads, so tier 0 counts as
        // reached.
        rule.state.phone = "13800138000"
        quiz.signUp()
        quiz.cgNum = 3
        val page = home(22).fragment<AnswerWinHomeFragment>()
        // The six withdrawal tiers must be bound before the adapter's listener is called.
        idleUntil { (page.mDatabind.rvWithdraw.adapter?.itemCount ?: 0) == 6 }
        val tiers = page.mDatabind.rvWithdraw.adapter as PassWithdrawAdapter
        // Calls the item-child listener directly for position 0, passing a new detached View that
        // only carries the withdraw button's id. getOnItemChildClickListener()!! throws if no
        // listener was set.
        tiers.getOnItemChildClickListener()!!.onItemChildClick(tiers,
            View(page.requireContext()).apply { id = R.id.scl_immediately_withdraw }, 0)
        return page
    }

    @Test
    fun winHomeWithdrawsAReachedTier() {
        // With a bound account, the withdrawal goes straight through: one withdrawal is recorded
        // and MakePaymentDialog shows.
        rule.state.alipayBound = true
        winHome()
        idleUntil { quiz.withdrawals.size == 1 }
        idleUntil { shownPopup<MakePaymentDialog>() != null }
    }

    @Test
    fun aWithdrawalAsksToBindAnAccountFirstWhenNoneIsBound() {
        winHome()
        idleUntil { shownPopup<PayBindDialog>() != null }
        // Without a bound account, neither a pre-order nor a withdrawal reaches the server.
        assertTrue(quiz.preOrdered.isEmpty() && quiz.withdrawals.isEmpty())
    }

    @Test
    fun walletWithdrawsThroughThePhoneCaptchaAndVideoSteps() {
        val app = RuntimeEnvironment.getApplication()
        // Granting READ_PHONE_NUMBERS and setting the line-1 number let the phone step read
        // 13800138000 from the device. The assertion after the first withdrawal checks that this
        // number was saved.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number("13800138000")
        // Ad ids are loaded so that the second withdrawal can show its reward video.
        AdIdConfigModel(null).loadData()
        // The wallet starts at 2.0 and 0.7 is expected at the end, so the two withdrawals pay out
        // 1.3 in all.
        rule.state.money = 2.0
        rule.state.alipayBound = true
        quiz.totalAnswered = 10
        val (activity, page) = answerHome()
        page.mDatabind.includeHomeTopBar.toTxIv.performClick()
        // The wallet opens through a started intent, which is then built into its own
        // BaseReplaceFragmentActivity.
        val intent = shadowOf(activity).nextStartedActivity
        assertNotNull(intent)
        val wallet = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
            .fragment<UserWalletFragment>()
        val rules = wallet.mDatabind.rvWithdrawTask
        // Each call first moves the clock one second, then clicks the withdraw button of row i. If
        // that row's view holder is not bound, !! throws.
        val withdraw = { i: Int ->
            advance(1000)
            rules.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.btn_withdraw).performClick()
        }
        idleUntil { (rules.adapter?.itemCount ?: 0) == 3 }
        // The first withdrawal: the phone is verified with one click, then the captcha is solved.
        withdraw(0)
        idleUntil { quiz.withdrawals.size == 1 }
        assertEquals("13800138000", rule.state.phone)
        idleUntil { shownPopup<WithdrawAccountDialog>() != null }
        // The second asks for a reward video, paid once it is watched to its end.
        idleUntil { (rules.adapter as WithdrawTaskAdapter).data[0].withdraw_status == 3 }
        withdraw(1)
        // Waits for the ad screen's close view, which shows that the video has started.
        idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.findViewWithTag<View>(PlaceholderAdScreen.TAG_CLOSE) != null }
        // Plays one second past the video's length, so the video counts as watched to its end.
        advance((GMRewardAd.VIDEO_SECONDS + 1) * 1000L)
        // Waits for an ad report with event_type "3" before closing the video. The report list is
        // read under the lock on rule.state.
        idleUntil { synchronized(rule.state) { AdApi.of(rule.server).adReports.any { it["event_type"] == "3" } } }
        ShadowDialog.getLatestDialog().window!!.decorView.findViewWithTag<View>(PlaceholderAdScreen.TAG_CLOSE).performClick()
        idleUntil { quiz.withdrawals.size == 2 && (rules.adapter as WithdrawTaskAdapter).data[1].withdraw_status == 3 }
        assertEquals(0.7, rule.state.money, 1e-9)
    }
}
