/*
 * Binds payout accounts for a user already logged in with the fake server. It covers Alipay
 * through PayBindDialog and AlipayLoginPresenter under different callback interfaces, a forged
 * Alipay code that is refused, and a WeChat code that only binds once. The AlipaySignIn fake's
 * user action is put back to APPROVE after each test, because one test switches it to CANCEL.
 */
package com.garrilix.accounts

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.R
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.LoginConstants
import com.garrilix.signin.AlipaySignIn
import com.garrilix.walk.ServerRule
import com.garrilix.walk.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.AccountBindListener
import unnamed.AlipayBindCallback
import unnamed.AlipayLoginPresenter
import unnamed.PayBindListener
import unnamed.UserManager
import unnamed.WechatLoginPresenter

/** Binding Alipay / WeChat for a payout, as the sign-in, wallet and 1000-yuan flows ask for it. */
@RunWith(RobolectricTestRunner::class)
class BindAccountTest {
    @get:Rule
    val server = ServerRule()

    @After
    fun reset() = AlipaySignIn.setUserAction(AlipaySignIn.UserAction.APPROVE)

    /**
     * Stores the server's uid with a fresh server login as the token before building the activity,
     * so each test starts logged in.
     */
    private fun loggedInActivity(): FragmentActivity {
        UserManager.getInstance().login(server.state.uid, server.state.login())
        return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun payBindDialogBindsAlipayForTheLoggedInUser() {
        val activity = loggedInActivity()
        val token = server.state.token
        val answers = ArrayList<String>()
        // The sign-in flow's callback names.
        val binder = AlipayLoginPresenter(activity, object : AlipayBindCallback {
            override fun onBindSuccess() {
                answers += "bound"
            }

            override fun onBindFail(msg: String?) {
                answers += "fail $msg"
            }
        })
        // The dialog's confirm callback starts the Alipay bind through binder.login().
        PayBindDialog.show(activity, 2, { binder.login() }) {}
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_pay_bind_confirm).performClick()
        idleUntil { answers.isNotEmpty() }
        assertEquals(listOf("bound"), answers)
        assertTrue(server.state.alipayBound)
        // Binding must leave the session token as it was.
        assertEquals(token, UserManager.getInstance().token)

        // The wallet's callback names (onAlipayBound / onAlipayBindFailed), a cancelled authorisation.
        AlipaySignIn.setUserAction(AlipaySignIn.UserAction.CANCEL)
        AlipayLoginPresenter(activity, object : AlipayBindCallback {
            override fun onAlipayBindFailed(message: String?) {
                answers += "wallet $message"
            }
        }).bindAlipay()
        idleUntil { answers.size == 2 }
        // The cancelled authorisation reaches the wallet-named callback with the message "取消授权".
        assertEquals("wallet 取消授权", answers[1])
    }

    @Test
    fun aForgedAlipayCodeIsRefused() {
        val activity = loggedInActivity()
        var failed: String? = null
        AlipayLoginPresenter(activity, object : PayBindListener {
            override fun onAlipayBindSuccess() = throw AssertionError("bound")

            override fun onAlipayBindFail(errorMsg: String) {
                failed = errorMsg
            }
        }).bindAlipay("apiname=forged|2088")
        idleUntil { failed != null }
        assertEquals("支付宝授权无效", failed)
        assertFalse(server.state.alipayBound)
    }

    @Test
    fun wechatIsBoundFromItsCodeOnceOnly() {
        val activity = loggedInActivity()
        val bound = ArrayList<String>()
        val presenter = WechatLoginPresenter(activity, object : AccountBindListener {
            override fun onWechatBindSuccess(bean: WechatBean?) {
                bound += bean!!.openid
            }

            override fun onWechatBindFail(errorMsg: String) {
                bound += "fail $errorMsg"
            }
        })
        val codes = Events(BindWXEvent::class.java)
        // login() starts the authorisation under LoginConstants.BIND_WX, which the posted event's
        // position must carry.
        presenter.login()
        idleUntil { codes.got.isNotEmpty() }
        codes.close()
        val event = codes.got[0]
        assertEquals(LoginConstants.BIND_WX.toString(), event.position)
        // The page hands the code on (AnswerWinHomeFragment.onBindWXEvent).
        presenter.bindWechat(event.code)
        idleUntil { bound.isNotEmpty() }
        assertEquals("wx_user_1", bound[0])
        assertTrue(server.state.wxBound)
        // Reusing the same code fails, with the server's message passed through to
        // onWechatBindFail.
        presenter.bindWechat(event.code)
        idleUntil { bound.size == 2 }
        assertEquals("fail code been used", bound[1])
    }
}
