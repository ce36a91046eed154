/*
 * Robolectric tests that open the home screen against the fake server of ServerRule, tap the
 * sign-in button and follow the popups it chains. Each test first sets the fake state: Alipay
 * binding, phone and whether the captcha passed. It then drives the UI and waits with idleUntil
 * until the withdrawals recorded by HomeApi, or a popup found by view id, reach the expected
 * state. A fresh login runs before every test, and the home is closed after it.
 */
package com.garrilix.walkhome

import android.Manifest
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.shownPopup
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.jxjb.ui.dialog.MyTomorrowSignBalanceDialog
import com.garrilix.jxjb.ui.dialog.RemindMeDialog
import com.garrilix.server.HomeApi
import com.garrilix.walk.R
import com.garrilix.walk.ServerRule
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.idleUntil
import com.garrilix.walk.loadAdIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.UserManager
import com.garrilix.common.bean.walk.UserVerityEvent
import org.greenrobot.eventbus.EventBus

/** The newer 7-day sign-in the home opens (SignInHelper) and its withdrawal gates, the sign-balance dialogs. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule
    val rule = ServerRule()
    /**
     * A getter, so HomeApi.of is called on the rule's server at every access rather than once.
     */
    private val home: HomeApi get() = HomeApi.of(rule.server)

    @Before
    fun login() {
        ClickThrottle.reset()
        // Kotlin evaluates arguments left to right, so ensureUid runs before login on the same
        // fake state.
        UserManager.getInstance().login(rule.state.ensureUid(), rule.state.login())
    }

    @After
    fun tearDown() = closeHome()

    /** The latest popup window holding [id]. */
    private fun popupWith(id: Int): Dialog {
        // Waits until some showing dialog contains the view, so the lookup below finds a match.
        idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(id) != null } }
        // Takes the last match in the shown-dialogs list, so the newest popup wins when an earlier
        // one with the same id is still open.
        return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }
    }

    private fun signToday() {
        openHome()
        // Opens the home and taps ivBtn in whichever popup holds it; the tests below treat this
        // tap as signing day 1.
        popupWith(R.id.ivBtn).findViewById<View>(R.id.ivBtn).performClick()
    }

    @Test
    fun theNewerSignInWithdrawsTheDayInTwoPasses() {
        // With Alipay bound, a phone set and the captcha passed, the sign goes straight to a
        // withdrawal with no bind or verification step.
        rule.state.alipayBound = true
        rule.state.phone = "13800000000"
        home.captchaPassed = true
        signToday()
        idleUntil { home.withdrawals.firstOrNull()?.status == "paid" }
        assertEquals("newer-1", home.withdrawals[0].orderId)
        // Once the withdrawal is paid, the fake balance is back at zero and only day 1 is marked
        // signed.
        assertEquals(0.0, rule.state.money, 1e-9)
        assertEquals(setOf(1), home.signedDays)
        val part = popupWith(R.id.descTv)
        assertEquals("0.30元", part.findViewById<TextView>(R.id.contentMoneyTv).text.toString())
    }

    @Test
    fun theSignInBalanceIsWithdrawnAfterAVideo() {
        loadAdIds(rule)
        rule.state.alipayBound = true
        rule.state.phone = "13800000000"
        home.captchaPassed = true
        signToday()
        // The openTv in the descTv popup leads to the balance popup, which holds openIv.
        popupWith(R.id.descTv).findViewById<View>(R.id.openTv).performClick()
        val balance = popupWith(R.id.openIv)
        assertEquals("7.00元", balance.findViewById<TextView>(R.id.contentMoneyTv).text.toString())
        balance.findViewById<View>(R.id.openIv).performClick()
        advance(3000) // the ad notice
        watchAd()
        // The first withdrawal comes from the sign itself and the second from the balance after
        // the ad; the payment dialog must also be showing.
        idleUntil { home.withdrawals.size == 2 && home.withdrawals[1].status == "paid" && shownPopup<MakePaymentDialog>() != null }
        assertEquals(7.0, home.withdrawals[1].money, 1e-9)
        assertEquals(0.0, rule.state.money, 1e-9)
    }

    @Test
    fun gatesAlipayFirstThenThePhone() {
        home.captchaPassed = true
        signToday()
        // Without Alipay bound, the bind popup appears instead, and after 500 ms no withdrawal has
        // been made.
        val bind = popupWith(R.id.tv_pay_bind_confirm)
        advance(500)
        assertTrue(home.withdrawals.isEmpty())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS)
        bind.findViewById<View>(R.id.tv_pay_bind_confirm).performClick()
        idleUntil { rule.state.alipayBound }
        // The phone is not verified: the one-click stand-in gives no token, so the SMS page takes over; its success resumes.
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let {
            it.component?.className == MessageAuthActivity::class.java.name && it.getStringExtra("position") == "SignInHelper" } == true }
        // While the SMS page is pending, still nothing has been withdrawn.
        assertTrue(home.withdrawals.isEmpty())
        // A verified UserVerityEvent posted with the same position as the SMS page's extra resumes
        // the withdrawal.
        EventBus.getDefault().post(UserVerityEvent(true, "SignInHelper"))
        idleUntil { home.withdrawals.firstOrNull()?.status == "paid" }
        popupWith(R.id.descTv)
    }

    @Test
    fun theRemindersAddTheirCalendarEventOrAskForIt() {
        val page = openHome()
        val results = ArrayList<Int>()
        // results gathers the codes the dialogs pass to their callbacks, in order.
        MyTomorrowSignBalanceDialog.show(page.requireActivity(), "1.00元", false, null) { results.add(it) }
        val tomorrow = popupWith(R.id.openIv)
        assertEquals("提醒我", tomorrow.findViewById<TextView>(R.id.openTv).text.toString())
        tomorrow.findViewById<View>(R.id.closeIv).performClick()
        advance(300)
        // Closing the tomorrow popup reports 0.
        assertEquals(listOf(0), results)
        RemindMeDialog.show(page.requireActivity()) { results.add(it) }
        // Calendar permissions are granted first, so tapping openTv in RemindMeDialog reports 1,
        // as the final list shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        popupWith(R.id.openTv).findViewById<View>(R.id.openTv).performClick()
        advance(300)
        assertEquals(listOf(0, 1), results)
    }
}
