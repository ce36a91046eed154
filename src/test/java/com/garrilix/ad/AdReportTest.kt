/*
 * Checks what the ad models send to the server's ad report list. It covers a TA ad click with its
 * source, type and page fields, full-screen and feed ads reporting the eCPM of the shown ad, and a
 * report for a reward video id the config no longer hands out. Each read of the report list takes
 * a lock on server.state, and the switch changes are made under the same lock. Each test logs in
 * first, and the tests that use ad ids load the id config and wait until the cache holds the
 * server's ids.
 */
package com.garrilix.ad

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.bytedance.msdk.api.v2.ad.PlaceholderAdScreen
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.common.bean.TAAdBean
import com.garrilix.common.model.AdIdConfigModel
import com.garrilix.common.model.AdReportModel
import com.garrilix.common.model.TAAdModel
import com.garrilix.common.utils.FeatureSwitch
import com.garrilix.server.AdApi
import com.garrilix.walk.ServerRule
import com.garrilix.walk.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.AdIdConfigCache
import unnamed.TaAdListener
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class AdReportTest {
    @get:Rule
    val server = ServerRule()
    private lateinit var ads: AdApi

    @Before
    fun login() {
        ads = AdApi.of(server.server)
        UserManager.getInstance().login(server.state.ensureUid(), server.state.login())
    }

    /**
     * Copies the list while holding the lock, so the caller gets a snapshot the server cannot
     * change underneath it.
     */
    private fun reports() = synchronized(server.state) { ads.adReports.toList() }

    @Test
    fun taAdClickReportReachesServerAndItsSwitchListComesBack() {
        // Set on the server before the request, so the switch list that comes back turns this
        // switch to experiment.
        synchronized(server.state) { ads.switches["zfbqdmrscksp"] = FeatureSwitch.EXPERIMENT }
        var fetched: TAAdBean? = null
        val model = TAAdModel(object : TaAdListener {
            override fun onFetchSuccess(bean: TAAdBean, msg: String?) { fetched = bean }
            override fun onFetchFail(msg: String?, code: Int) {}
            override fun onReportShowSuccess() {}
            override fun onReportShowFail() {}
            override fun onReportClickSuccess() {}
            override fun onReportClickFail() {}
        })
        model.requestAd(ads.taAdId(), "签到页")
        idleUntil { fetched != null }
        assertEquals(ads.taAdId(), fetched!!.adId)

        model.reportAdClick()
        // Waits on both the stored report and the returned switch, so none of the checks below
        // runs ahead of the response.
        idleUntil { reports().size == 1 && FeatureSwitch.isExperiment("zfbqdmrscksp") }
        val sent = reports()[0]
        assertEquals(ads.taAdId(), sent["aid"])
        assertEquals("推啊", sent["big_type"])
        assertEquals("支付宝广告", sent["small_type"])
        // Event type 2 marks the click, adsource_price is 0 for this ad, and module_type keeps the
        // page name given to requestAd.
        assertEquals("2", sent["event_type"])
        assertEquals("0", sent["adsource_price"])
        assertEquals("签到页", sent["module_type"])
        assertTrue(FeatureSwitch.isEnabled("zfbqdmrscksp") && !FeatureSwitch.isForced("zfbqdmrscksp"))
    }

    @Test
    fun reportOfAnIdNoLongerHandedOutResetsTheAds() {
        AdIdConfigModel(null).loadData()
        idleUntil { AdIdConfigCache.getRewardVideoId() == ads.rewardVideoId() }
        val old = AdIdConfigCache.getRewardVideoId()
        // Raising the version makes the server hand out new ids, so the cached reward video id
        // becomes one it no longer issues.
        synchronized(server.state) { ads.configVersion++ }

        // Reporting the old id makes the client reload the id config, and the server stores no
        // report for it.
        AdReportModel().adReport(old, "GroMore", "激励视频", "1", "0", "6", "r1")
        idleUntil { AdIdConfigCache.getRewardVideoId() == ads.rewardVideoId() }
        assertTrue(old != AdIdConfigCache.getRewardVideoId())
        assertTrue(reports().isEmpty())
    }

    @Test
    fun fullScreenAndFeedAdsReportTheEcpmOfTheShownAd() {
        AdIdConfigModel(null).loadData()
        idleUntil { AdIdConfigCache.getFeedId() == ads.feedId() }
        // Every report of the shown ads must echo this eCPM as an adsource_price of 1500.
        GMRewardAd.setEcpm("1500")
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        FullScreenPresenter.getInstance(page).show(7, page)
        val box = FrameLayout(page).also { page.setContentView(it) }
        AdPresenter2.create(page).apply { setAdParams(false, "8", "") }.loadAdvertisement(page, box)
        // Waits for one show report per ad and for the feed ad's view to be added to box.
        idleUntil { reports().size == 2 && box.childCount == 1 }
        // Clicking the full-screen placeholder's body and then the feed view adds one click report
        // for each ad.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewWithTag<View>(PlaceholderAdScreen.TAG_BODY).performClick()
        box.getChildAt(0).performClick()
        idleUntil { reports().size == 4 }
        // Compared as a set because the two ads report in no fixed order.
        assertEquals(setOf("全屏视频 1 1500", "全屏视频 2 1500", "信息流 1 1500", "信息流 2 1500"),
            reports().map { "${it["small_type"]} ${it["event_type"]} ${it["adsource_price"]}" }.toSet())
    }
}
