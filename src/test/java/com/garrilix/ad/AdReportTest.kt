package com.garrilix.ad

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
import org.robolectric.RobolectricTestRunner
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

    private fun reports() = synchronized(server.state) { ads.adReports.toList() }

    @Test
    fun taAdClickReportReachesServerAndItsSwitchListComesBack() {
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
        idleUntil { reports().size == 1 && FeatureSwitch.isExperiment("zfbqdmrscksp") }
        val sent = reports()[0]
        assertEquals(ads.taAdId(), sent["aid"])
        assertEquals("推啊", sent["big_type"])
        assertEquals("支付宝广告", sent["small_type"])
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
        synchronized(server.state) { ads.configVersion++ }

        AdReportModel().adReport(old, "GroMore", "激励视频", "1", "0", "6", "r1")
        idleUntil { AdIdConfigCache.getRewardVideoId() == ads.rewardVideoId() }
        assertTrue(old != AdIdConfigCache.getRewardVideoId())
        assertTrue(reports().isEmpty())
    }
}
