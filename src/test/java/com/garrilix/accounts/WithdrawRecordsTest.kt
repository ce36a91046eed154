/*
 * Checks the withdraw records page. It lists records newest first, 20 to a page, and loads the
 * next page when the footer is tapped. With no records it shows a toast, and its rule link still
 * opens WebActivity on the URL passed in. The first test seeds 21 withdrawals through the server
 * before opening the page by route.
 */
package com.garrilix.accounts

import android.content.Intent
import android.widget.TextView
import com.garrilix.common.utils.NavigationUtils
import com.garrilix.common.webview.WebActivity
import com.garrilix.walk.R
import com.garrilix.walk.ServerRule
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.idleUntil
import com.garrilix.walk.widget.ScollListView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.UserManager

/** The withdraw records NewWithDrawDataActivity, and its rules page (WebActivity). */
@RunWith(RobolectricTestRunner::class)
class WithdrawRecordsTest {
    @get:Rule
    val server = ServerRule()

    /**
     * Counts the rows shown, leaving out the load-more footer: 20 records plus 1 footer give a
     * count of 21 and 20 rows.
     */
    private fun ScollListView.rows() = adapter.count - footerViewsCount

    @Test
    fun theRouteListsTheWithdrawalsPageByPage() {
        UserManager.getInstance().login(server.state.uid, server.state.login())
        // A large enough balance and a bound Alipay account let all 21 withdrawals go through.
        server.state.money = 1000.0
        server.state.alipayBound = true
        // Withdrawal i has id wi and amount i, so the amounts run from 1 to 21 in the order they
        // were created.
        for (i in 1..21) call("sign_withdraw", "withdraw_type", "1", "withdraw_id", "w$i", "money", "$i", "pay_type", "2")

        NavigationUtils.navigate("/b_walk_feed/NewWithDrawDataActivity")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(NewWithDrawDataActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ScollListView>(R.id.tx_result_lv)
        idleUntil { list.adapter != null && list.rows() == 20 }
        // Newest first.
        assertEquals("21.00", (list.adapter.getItem(0) as com.garrilix.common.bean.walk.WithdrawBeanList.WithdrawInfo).money)
        // The second page holds only withdrawal 1, so the list grows from 20 to 21 rows.
        list.footer.performClick()
        idleUntil { list.rows() == 21 }
        assertEquals("1.00", (list.adapter.getItem(20) as com.garrilix.common.bean.walk.WithdrawBeanList.WithdrawInfo).money)
        // The last page was short: no more loading.
        list.footer.performClick()
        // Nothing is awaited here: draining the looper lets any load run, and the count must still
        // be 21.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(21, list.rows())
    }

    @Test
    fun noWithdrawalsSaysSoAndTheRulesLinkOpensItsPage() {
        val rule = "${server.server.baseUrl()}/page/withdraw-rule"
        // The rule link arrives as the ruleLink extra, and the server has no records.
        val intent = Intent(RuntimeEnvironment.getApplication(), NewWithDrawDataActivity::class.java).putExtra("ruleLink", rule)
        val activity = Robolectric.buildActivity(NewWithDrawDataActivity::class.java, intent).setup().get()
        // Waits for any toast first, so a wrong text fails the assert below instead of timing out.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("没有提现记录", ShadowToast.getTextOfLatestToast())

        activity.findViewById<TextView>(R.id.tv_rule).performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, page).setup().get()
        assertEquals(rule, shadowOf(web.webView).lastLoadedUrl)
        assertEquals("提现规则", web.findViewById<TextView>(R.id.web_title).text.toString())
    }
}
