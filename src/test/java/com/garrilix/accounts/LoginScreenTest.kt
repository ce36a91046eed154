/*
 * Tests WeChatSignInActivity against the fake server of ServerRule. The WeChat and Alipay sign-in
 * fakes are set to approve, cancel or fail, and each login's effect is checked on the local store,
 * the server state and the app config. The agreement checkbox and the protocol links are also
 * tested, as is the back press to HomeActivity. Every screen built is kept in opened and destroyed
 * after the test, and both fakes are reset to APPROVE.
 */
package com.garrilix.accounts

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.CheckBox
import android.widget.TextView
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.signin.AlipaySignIn
import com.garrilix.signin.WechatSignIn
import com.garrilix.walk.R
import com.garrilix.walk.ServerRule
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.WeChatSignInActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.SpUtils
import unnamed.UserManager

/** The login screen WeChatSignInActivity. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    @get:Rule
    val server = ServerRule()

    /**
     * Every controller built by open, kept so reset can destroy each one.
     */
    private val opened = ArrayList<ActivityController<WeChatSignInActivity>>()

    @After
    fun reset() {
        WechatSignIn.setUserAction(WechatSignIn.UserAction.APPROVE)
        AlipaySignIn.setUserAction(AlipaySignIn.UserAction.APPROVE)
        // A screen left registered would take the next test's WeChat code.
        opened.forEach { it.destroy() }
    }

    /**
     * The controller is added to opened before setup, so reset destroys it even if setup throws.
     */
    private fun open(intent: android.content.Intent? = null) =
        Robolectric.buildActivity(WeChatSignInActivity::class.java, intent).also { opened += it }.setup().get()

    @Test
    fun wechatLoginLogsInAndLeaves() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.llWechat).performClick()
        idleUntil { activity.isFinishing }
        assertEquals("微信登录成功！", ShadowToast.getTextOfLatestToast())
        // A successful WeChat login also leaves IS_SPLASH_WECHAT_SIGN_IN set to true in the
        // settings store.
        assertTrue(SpUtils.getBoolean("IS_SPLASH_WECHAT_SIGN_IN", false))
        assertEquals(server.state.token, UserManager.getInstance().token)
        assertTrue(server.state.wxBound)
        assertEquals("wx_user_1", server.state.wxOpenId)
        // The loaded app config's user data must show WeChat as bound after the login.
        assertTrue(AppConfigModel.mAppConfigBean.userData.bind_wx)
    }

    @Test
    fun cancelledWechatLoginStays() {
        // With CANCEL the WeChat fake reports a cancelled authorisation; the screen shows
        // "微信登录失败！", stays open and stores no login.
        WechatSignIn.setUserAction(WechatSignIn.UserAction.CANCEL)
        val activity = open()
        activity.findViewById<android.view.View>(R.id.llWechat).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("微信登录失败！", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertFalse(UserManager.getInstance().isLogin)
    }

    @Test
    fun alipayLoginLogsInAndBindsAlipay() {
        // The account the Alipay fake hands out, checked afterwards as the one the server stored.
        AlipaySignIn.setAccount("2088000000000042")
        val activity = open()
        activity.findViewById<TextView>(R.id.dctv_alipay_login).performClick()
        idleUntil { activity.isFinishing }
        assertEquals("支付宝登录成功!", ShadowToast.getTextOfLatestToast())
        assertTrue(server.state.alipayBound)
        assertEquals("2088000000000042", server.state.alipayAccount)
        assertEquals(server.state.token, UserManager.getInstance().token)
        assertTrue(AppConfigModel.mAppConfigBean.isIs_show_zfb_sign_in)
    }

    @Test
    fun refusedAlipayAuthorisationStays() {
        // With FAIL the Alipay authorisation is refused: a failure toast, the screen stays open
        // and nothing is bound.
        AlipaySignIn.setUserAction(AlipaySignIn.UserAction.FAIL)
        val activity = open()
        activity.findViewById<TextView>(R.id.dctv_alipay_login).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("支付宝登录失败!", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertFalse(server.state.alipayBound)
    }

    @Test
    fun agreementMustBeTickedAndItsLinksOpenThePages() {
        // The protocol page is pointed at the fake server. With the agreement unticked, the WeChat
        // click only shows "请先勾选同意协议".
        AppConfigModel.mAppConfigBean.isHide_protocol = true
        AppConfigModel.mAppConfigBean.protocol_url = "${server.server.baseUrl()}/page/protocol"
        val activity = open()
        activity.findViewById<android.view.View>(R.id.llWechat).performClick()
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast())
        // The looper is drained so that any request the click might have started would be done
        // before isLogin is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(UserManager.getInstance().isLogin)

        val protocol = activity.findViewById<TextView>(R.id.tv_protocol_name)
        // The protocol text holds two clickable spans: the first opens the user agreement at the
        // configured URL, and the second opens the privacy page.
        val spans = (protocol.text as Spanned).getSpans(0, protocol.text.length, ClickableSpan::class.java)
        spans[0].onClick(protocol)
        var page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("${server.server.baseUrl()}/page/protocol", page.getStringExtra("Url"))
        assertEquals("用户协议", page.getStringExtra("Title"))
        // No privacy page in the config: the fixed one.
        spans[1].onClick(protocol)
        page = shadowOf(activity).nextStartedActivity
        assertEquals("隐私政策", page.getStringExtra("Title"))
        assertEquals("https://app.example/xieyi/yinsi/index.html?id=110", page.getStringExtra("Url"))

        // Once the box is ticked, the same click logs in and the screen finishes.
        activity.findViewById<CheckBox>(R.id.cb_agree_protocol).isChecked = true
        activity.findViewById<android.view.View>(R.id.llWechat).performClick()
        idleUntil { activity.isFinishing }
    }

    @Test
    fun backLeavesToHomeWithTheLaunchExtras() {
        // A back press must start HomeActivity with the launch extras passed on, finish the screen
        // and leave the user logged out.
        val intent = android.content.Intent().putExtra("from", "push")
        val activity = open(intent)
        activity.onBackPressed()
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals("push", home.getStringExtra("from"))
        assertTrue(activity.isFinishing)
        assertFalse(UserManager.getInstance().isLogin)
    }
}
