/*
 * Drives phone verification end to end under Robolectric. One-click tokens from YiDunAuthUtil go
 * to OneKeyLoginModel, an expired token prefetch falls back to the SMS page MessageAuthActivity,
 * and a solved captcha is checked through CaptchaModel. The models report back through the home
 * callback, which appends every result and message to answers in arrival order, so tests read
 * answers by index. The QuickLogin and Captcha user actions and the saved token time are
 * process-wide, and the tests that change them rely on reset to put them back. Server effects are
 * read from server.state rather than from the UI.
 */
package com.garrilix.accounts

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.ConfigHolder
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.utils.RouterUtils
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.server.AccountApi
import com.garrilix.server.HomeApi
import com.garrilix.walk.R
import com.garrilix.walk.ServerRule
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.home.model.CaptchaModel
import com.garrilix.walk.idleUntil
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.netease.nis.quicklogin.QuickLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.OneKeyLoginCallback
import unnamed.OneKeyLoginModel
import unnamed.SpUtils
import unnamed.UserManager

/** One-click phone verification (YiDunAuthUtil), its SMS fallback MessageAuthActivity, and the captcha. */
@RunWith(RobolectricTestRunner::class)
class PhoneVerifyTest {
    @get:Rule
    val server = ServerRule()

    @After
    fun reset() {
        // QuickLogin and Captcha are singletons and SpUtils persists, so without this a CANCEL or
        // a stale token time set by one test would carry into the next.
        QuickLogin.getInstance(RuntimeEnvironment.getApplication(), "").setUserAction(QuickLogin.UserAction.CONFIRM)
        Captcha.getInstance().setUserAction(Captcha.UserAction.SOLVE)
        SpUtils.put("KEY_GET_PHONE_TOKEN_TIME", 0L)
    }

    /**
     * Both onResult and onEvent feed this list, so a login success and a later refusal land at
     * indexes 0 and 1.
     */
    private val answers = ArrayList<Any?>()

    /** The home presenter's side of the models (it takes their answers under their codes). */
    private val home = object : OneKeyLoginCallback {
        override fun onResult(data: Any?, code: Int) {
            answers += data
        }

        override fun onEvent(message: String?, code: Int) {
            answers += message
        }

        // No view exists in these tests, so any path that asks for one fails loudly here.
        override fun getContentView(): View = throw UnsupportedOperationException()
        override fun initView(savedInstanceState: Bundle?) {}
        override fun startTimer() {}
        override fun stopTimer() {}
        override fun releaseView() {}
    }

    private fun activity(): FragmentActivity {
        // This is set before the activity is built so that the tokens come out prefixed with this
        // id, as the first test checks.
        ConfigHolder.yiDunBusinessId = "walk-yidun"
        return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun oneClickTokensLogInWithTheDevicesNumber() {
        val app = RuntimeEnvironment.getApplication()
        // The access code is derived from this number: 13800138000 gives ac-13800138000.
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setLine1Number("13800138000")
        val activity = activity()
        YiDunAuthUtil.getInstance().initAuth(activity) {}
        // Lets the init callbacks posted to the main looper run before tokens are requested.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        var tokens: Pair<String, String>? = null
        YiDunAuthUtil.instance.getToken { token, accessCode -> tokens = token to accessCode }
        idleUntil { tokens != null }
        assertTrue(tokens!!.first.startsWith("walk-yidun:"))
        assertEquals("ac-13800138000", tokens!!.second)

        // The login must record the device's number on the server, which is checked once an answer
        // arrives.
        OneKeyLoginModel(home).requestOneKeyLogin(UserManager.getInstance().uid, tokens!!.first, tokens!!.second)
        idleUntil { answers.isNotEmpty() }
        assertTrue(UserManager.getInstance().isLogin)
        assertEquals("13800138000", server.state.phone)

        // A cancelled carrier page gives no tokens; a refused (empty) one-click login is answered with the refusal.
        QuickLogin.getInstance(app, "").setUserAction(QuickLogin.UserAction.CANCEL)
        YiDunAuthUtil.get().requestVerifyParams { _, _ -> throw AssertionError("no tokens after a cancel") }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        OneKeyLoginModel(home).requestOneKeyLogin(UserManager.getInstance().uid, "", "")
        idleUntil { answers.size == 2 }
        assertEquals("一键登录失败", answers[1])
    }

    @Test
    fun withoutASimNumberTheTokensAreEmpty() {
        // With no line-1 number the callback still fires, but with two empty strings.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            .setLine1Number(null)
        YiDunAuthUtil.getInstance().initQuickLogin(activity()) {}
        shadowOf(android.os.Looper.getMainLooper()).idle()
        var tokens: Pair<String, String>? = null
        YiDunAuthUtil.getInstance().getPhoneToken { token, accessCode -> tokens = token to accessCode }
        idleUntil { tokens != null }
        assertEquals("" to "", tokens)
    }

    @Test
    fun anExpiredPrefetchFallsBackToSmsWhichVerifiesThePhone() {
        // A token time 600 seconds in the past counts as expired, so requestLogin must not answer
        // and opens the SMS page instead.
        SpUtils.put("KEY_GET_PHONE_TOKEN_TIME", TimeFormatUtils.currentSeconds() - 600)
        YiDunAuthUtil.getInstance().requestLogin { _, _ -> throw AssertionError("expired") }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(MessageAuthActivity::class.java.name, app.nextStartedActivity.component!!.className)

        // As the 1000-yuan page opens it, with its position.
        RouterUtils.navigate("/b_walk_feed/MessageAuthActivity", androidx.core.os.bundleOf("position" to "AnswerWinHomeFragment"))
        // The activity is built from the intent the route just started, so the position extra
        // reaches the page.
        val controller = Robolectric.buildActivity(MessageAuthActivity::class.java, app.nextStartedActivity).setup()
        val page = controller.get()
        // Collects every UserVerityEvent posted until close, so an event sent after the wrong code
        // would show up.
        val verified = Events(UserVerityEvent::class.java)
        page.findViewById<EditText>(R.id.message_auth_phone).setText("13912345678")
        page.findViewById<TextView>(R.id.message_auth_send).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // Picks a code certain to differ from the one sent: 000000, unless that is the real code,
        // in which case 111111.
        page.findViewById<EditText>(R.id.message_auth_code).setText("000000".takeIf { it != sms() } ?: "111111")
        page.findViewById<TextView>(R.id.message_auth_confirm).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertTrue(verified.got.isEmpty())

        page.findViewById<EditText>(R.id.message_auth_code).setText(sms())
        page.findViewById<TextView>(R.id.message_auth_confirm).performClick()
        // A right code finishes the page, and that is what the test waits on.
        idleUntil { page.isFinishing }
        verified.close()
        assertEquals("AnswerWinHomeFragment", verified.got.single().position)
        assertEquals("13912345678", server.state.phone)
        controller.destroy()
    }

    /**
     * Reads back the newest code the server issued for the test number, so the test never
     * hard-codes it.
     */
    private fun sms() = AccountApi.of(server.server).lastSmsCode("13912345678")

    @Test
    fun leavingTheSmsPageUnverifiedTellsTheFlow() {
        // Listening starts before the page exists, so an event posted at any point up to teardown
        // is caught.
        val closed = Events(CloseMessageAuthEvent::class.java)
        val controller = Robolectric.buildActivity(MessageAuthActivity::class.java).setup()
        controller.get().findViewById<TextView>(R.id.message_auth_back).performClick()
        // Exactly one close event must come out of the back press and the teardown taken together.
        controller.pause().stop().destroy()
        closed.close()
        assertTrue(closed.got.single().isClose)
    }

    @Test
    fun aSolvedCaptchaPassesTheServersCheckAndACancelledOneIsNotSent() {
        var validate: String? = null
        val listener = object : CaptchaListener {
            override fun onReady() {}
            override fun onValidate(result: String, v: String, msg: String) {
                validate = v
            }

            override fun onError(code: Int, msg: String) {}
            override fun onClose(closeType: Captcha.CloseType) {}
        }
        val config = CaptchaConfiguration.Builder().captchaId(HomeApi.CAPTCHA_ID)
            .mode(CaptchaConfiguration.ModeType.MODE_CAPTCHA).listener(listener).build(activity())
        // With SOLVE as the user action, the captcha calls onValidate with a validate string.
        Captcha.getInstance().init(config).validate()
        idleUntil { validate != null }
        // That string goes to the server under the same captcha id, and answers[0] carries the
        // server's verdict.
        CaptchaModel(home).verifyCaptcha(validate!!, HomeApi.CAPTCHA_ID)
        idleUntil { answers.isNotEmpty() }
        assertTrue((answers[0] as com.garrilix.common.bean.YiDunVerifyBean).isResult)

        validate = null
        // A cancelled captcha never reaches onValidate, so validate stays null and nothing is sent
        // to the server.
        Captcha.getInstance().setUserAction(Captcha.UserAction.CANCEL)
        Captcha.getInstance().init(config).validate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, validate)
    }
}
