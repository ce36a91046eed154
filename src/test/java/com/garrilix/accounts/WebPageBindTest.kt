/*
 * Opens WebViewActivity the way pages do and drives its JavaScript bridge to bind WeChat and
 * Alipay. The outcome is read from the activity's view model and from server.state. bindStatus
 * holds the last bind result, 200 for a bind and 0 for a refusal or a cancel, and the tests wait
 * for it to change. WechatSignIn's user action and account are global, so the tests restore both
 * after use.
 */
package com.garrilix.accounts

import android.view.View
import android.widget.TextView
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.signin.WechatSignIn
import com.garrilix.walk.R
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
import org.robolectric.Shadows.shadowOf
import unnamed.UserManager

/** WebViewActivity as the pages open it, and WebViewViewModel binding WeChat / Alipay from the page. */
@RunWith(RobolectricTestRunner::class)
class WebPageBindTest {
    @get:Rule
    val server = ServerRule()

    /**
     * Puts the WeChat sign-in answer back to approve so that a CANCEL set by a test does not carry
     * over.
     */
    @After
    fun reset() = WechatSignIn.setUserAction(WechatSignIn.UserAction.APPROVE)

    @Test
    fun aPageBindsWechatAndAlipayThroughTheBridge() {
        UserManager.getInstance().login(server.state.uid, server.state.login())
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val url = "${server.server.baseUrl()}/page/kf"
        // Passing true here leaves the close button visible; the hand-built intent in the other
        // test passes no such flag and gets INVISIBLE.
        WebViewActivity.launch(host, url, "客服", true)
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val page = controller.get()
        val web = shadowOf(page.webView)
        assertEquals(url, web.lastLoadedUrl)
        assertEquals("客服", page.findViewById<TextView>(R.id.web_title).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.web_close).visibility)
        // The bridge object registered under BRIDGE is the one that page script would call.
        val bridge = web.getJavascriptInterface(WebViewActivity.BRIDGE) as WebViewActivity.Bridge

        WechatSignIn.setUserAction(WechatSignIn.UserAction.CANCEL)
        bridge.bindWechat(7)
        // A cancelled WeChat sign-in ends at status 0 and leaves the account unbound.
        idleUntil { page.viewModel.bindStatus.value == 0 }
        assertFalse(server.state.wxBound)

        WechatSignIn.setUserAction(WechatSignIn.UserAction.APPROVE)
        WechatSignIn.setAccount("wx_page_user")
        bridge.bindWechat(7)
        idleUntil { page.viewModel.bindStatus.value == 200 }
        assertTrue(server.state.wxBound)
        assertEquals("wx_page_user", server.state.wxOpenId)
        // The result is also handed back to the page script as onBindResult(200).
        assertEquals("onBindResult(200)", web.lastEvaluatedJavascript)

        // Cleared so that the WeChat result still held cannot satisfy the wait below.
        page.viewModel.bindStatus.value = null
        bridge.bindAlipay()
        idleUntil { page.viewModel.bindStatus.value == 200 }
        assertTrue(server.state.alipayBound)
        controller.destroy()
        // Restores the account name that other tests expect.
        WechatSignIn.setAccount("wx_user_1")
    }

    @Test
    fun bindingIsRefusedWithoutALogin() {
        val intent = android.content.Intent().putExtra("Url", "${server.server.baseUrl()}/page/h5").putExtra("Title", "H5")
            .putExtra("Task", "H5")
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        val page = controller.get()
        assertEquals("H5", page.task)
        assertEquals(View.INVISIBLE, page.findViewById<View>(R.id.web_close).visibility)
        (shadowOf(page.webView).getJavascriptInterface(WebViewActivity.BRIDGE) as WebViewActivity.Bridge).bindAlipay()
        // With no user logged in, the bind is refused with status 0 and Alipay stays unbound.
        idleUntil { page.viewModel.bindStatus.value == 0 }
        assertFalse(server.state.alipayBound)
        controller.destroy()
    }
}
