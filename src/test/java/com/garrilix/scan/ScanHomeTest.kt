/*
 * Robolectric tests of the scan tool's home tabs, driven through HomeActivity. openHome picks a
 * tab by number: the default 23, 24 for counting and 25 for mine. Each test waits with idleUntil
 * until lists and dialogs are filled before tapping, since they fill after asynchronous work.
 * Dialogs are found among ShadowDialog's shown dialogs by a view id they contain, and clicked
 * there. Pages started by a tap are built with openStarted, and every opened page is closed after
 * each test.
 */
package com.garrilix.scan

import android.view.View
import com.garrilix.aismjl.ui.fragment.ToolAICalculateFragment
import com.garrilix.aismjl.ui.fragment.ToolAIMainFragment
import com.garrilix.aismjl.ui.fragment.ToolAISettingFragment
import com.garrilix.aismjl.ui.fragment.ToolAIUserFragment
import com.garrilix.common.destroy.LogOutFragment
import com.garrilix.jxjb.ui.activity.ScanRecordActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.ui.fragment.ToolScanFragment
import com.garrilix.walk.ServerRule
import com.garrilix.walk.idleUntil
import com.garrilix.walk.loadAdIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.UserManager

/** The scan tool's home tabs (scan, counting, mine) and its settings page, opened as the app opens them. */
@RunWith(RobolectricTestRunner::class)
class ScanHomeTest {
    @get:Rule
    val server = ServerRule()

    @After
    fun done() = closePages()

    @Test
    fun scanTabListsKindsWikiAndOpensTheScanPageOfATappedKind() {
        val home = openHome()
        val main = home.fragment<ToolAIMainFragment>()
        val grid = main.mDatabind.rvScan
        idleUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        // The first kind (108, all-round) is the banner; the grid shows the other eleven.
        assertEquals(View.VISIBLE, main.mDatabind.topBigScan.visibility)
        assertEquals(11, grid.adapter!!.itemCount)
        // The wiki list is expected to hold six entries.
        assertEquals(6, main.mDatabind.rvWiki.adapter!!.itemCount)
        // A new user is offered the free-use period; claiming it shows its countdown.
        val claim = com.garrilix.walk.R.id.tvClaimNow
        idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(claim) != null } }
        // Picks the earliest shown dialog that has a tvClaimNow view.
        ShadowDialog.getShownDialogs().first { it.findViewById<View>(claim) != null }.findViewById<View>(claim).performClick()
        idle()
        assertEquals(View.VISIBLE, main.mDatabind.freeUseGroup.visibility)
        // Row 1 is expected to open kind 102, checked below through the scan view model's
        // category.
        grid.clickRow(1)
        val page = openStarted(home) as BaseReplaceFragmentActivity
        val scan = page.page as ToolScanFragment
        assertEquals(102, scan.mViewModel.category.value)
    }

    @Test
    fun watchingTheUnlockVideoAddsFreeUsesAndOffersToUseThem() {
        // Loaded before the home opens, so the ids are in place when the watch button is tapped.
        loadAdIds(server)
        val home = openHome()
        home.fragment<ToolAIMainFragment>()
        val watch = com.garrilix.walk.R.id.llWatchAd
        idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(watch) != null } }
        ShadowDialog.getShownDialogs().first { it.isShowing && it.findViewById<View>(watch) != null }.findViewById<View>(watch).performClick()
        // The reward video (ad stand-in) is watched to its end and closed; the server unlocks three more uses: 3 + 3.
        idle((com.bytedance.msdk.api.v2.ad.reward.GMRewardAd.VIDEO_SECONDS + 1) * 1000L)
        // Every showing dialog whose decor view carries the close tag gets clicked.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull {
            it.window?.decorView?.findViewWithTag<View>(com.bytedance.msdk.api.v2.ad.PlaceholderAdScreen.TAG_CLOSE)
        }.forEach { it.performClick() }
        val tip = com.garrilix.walk.R.id.freeUseTipTv
        idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(tip) != null } }
        val text = ShadowDialog.getShownDialogs().first { it.findViewById<View>(tip) != null }
            .findViewById<android.widget.TextView>(tip).text.toString()
        assertEquals("免费拍照识别6次", text)
    }

    @Test
    fun countingTabListsTheCountingKinds() {
        val home = openHome(24)
        val calculate = home.fragment<ToolAICalculateFragment>()
        // The counting tab must list exactly three kinds. Row 2 is the third, and it is expected
        // to open kind 203.
        idleUntil { (calculate.mDatabind.rvCalculate.adapter?.itemCount ?: 0) == 3 }
        calculate.mDatabind.rvCalculate.clickRow(2)
        val scan = (openStarted(home) as BaseReplaceFragmentActivity).page as ToolScanFragment
        assertEquals(203, scan.mViewModel.category.value)
    }

    @Test
    fun mineTabShowsUserRecordsAndMenuAndOpensSettingsAndRecords() {
        val home = openHome(25)
        val mine = home.fragment<ToolAIUserFragment>()
        idleUntil { (mine.mDatabind.rvToolUser.adapter?.itemCount ?: 0) == 4 }
        // The id shown is the server state's uid after the "ID：" prefix, which uses a full-width
        // colon.
        assertEquals("ID：" + server.state.uid, mine.mDatabind.tvId.text.toString())
        assertEquals(View.VISIBLE, mine.mDatabind.llEmpty.visibility)
        mine.mDatabind.tvLookMore.performClick()
        // tvLookMore starts ScanRecordActivity. Only the started intent's class is checked, and
        // that page is not built.
        assertEquals(ScanRecordActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // Row 0 of the menu is expected to open the settings page.
        mine.mDatabind.rvToolUser.clickRow(0)
        val settings = (openStarted(home) as BaseReplaceFragmentActivity)
        val setting = settings.page as ToolAISettingFragment
        // The cache size appears asynchronously. Waiting for the MB suffix makes sure it was shown
        // before clearing, so the later 0MB proves the clear worked.
        idleUntil { setting.mDatabind.tvCacheSize.text.endsWith("MB") }
        setting.mDatabind.tvTitleClearCache.performClick()
        idleUntil { setting.mDatabind.tvCacheSize.text.toString() == "0MB" }
        setting.mDatabind.tvTitleDestroyAccount.performClick()
        // The account-removal entry starts another BaseReplaceFragmentActivity from settings,
        // hosting a LogOutFragment.
        assertTrue((openStarted(settings) as BaseReplaceFragmentActivity).page is LogOutFragment)
    }

    @Test
    fun mineTabLogsInWithWechatLogsOutOnTheServerAndLogsInAgain() {
        val mine = openHome(25).fragment<ToolAIUserFragment>()
        val button = mine.mDatabind.stvLogin
        idleUntil { mine.mDatabind.tvId.text.toString() == "ID：" + server.state.uid && button.text.toString() == "微信登录" }
        // A lambda, so the same ProgressDialog check can be repeated after each step.
        val exitDialog = { ShadowDialog.getShownDialogs().any { it.isShowing && it is android.app.ProgressDialog } }
        assertFalse(exitDialog())
        button.performClick()
        idleUntil { button.text.toString() == "退出登录" }
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(server.state.token, UserManager.getInstance().token)

        idle(600)
        button.performClick()
        idleUntil { button.text.toString() == "微信登录" }
        // Logging out must clear the token on the server too, not only in UserManager.
        assertEquals("", server.state.token)
        assertFalse(server.state.wxBound || UserManager.getInstance().isLogin || exitDialog())

        idle(600)
        button.performClick()
        // The second login must bind WeChat again on the server, so wxBound is part of the wait.
        idleUntil { button.text.toString() == "退出登录" && server.state.wxBound }
        assertEquals(server.state.token, UserManager.getInstance().token)
    }
}
