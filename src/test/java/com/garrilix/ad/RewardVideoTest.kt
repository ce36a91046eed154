/*
 * Plays the reward video that unlocks a measuring result and checks what a full or a partial
 * viewing leads to. playFor shows the ad through the view model, runs the main looper for the
 * given seconds of playback, then presses the ad's close placeholder. Only a video played past its
 * length sets adClosedEvent to true, stores today's finish flag and sends a watched-to-end report
 * alongside the show report.
 */
package com.garrilix.ad

import android.app.Activity
import android.os.Looper
import android.view.View
import com.bytedance.msdk.api.v2.ad.PlaceholderAdScreen
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.garrilix.common.bean.HomeItemBean
import com.garrilix.common.event.BindPosition
import com.garrilix.common.model.AdIdConfigModel
import com.garrilix.jxjb.home.viewmodel.ToolMeasureResultViewModel
import com.garrilix.server.AdApi
import com.garrilix.walk.ServerRule
import com.garrilix.walk.idleUntil
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AdIdConfigCache
import unnamed.PreferencesUtil
import unnamed.UserManager
import java.time.Duration

/** The measuring result's "watch an ad to see the result": its reward video through VideoAdPresenter. */
@RunWith(RobolectricTestRunner::class)
class RewardVideoTest {
    @get:Rule
    val server = ServerRule()
    private lateinit var ads: AdApi
    private lateinit var activity: Activity
    /**
     * Being lazy, it is first built in a test, after setUp has logged in and loaded the ad ids.
     */
    private val vm by lazy { ToolMeasureResultViewModel().apply { homeItem = HomeItemBean(ai_type = 7, ad_type = 1, unlock_num = 1) } }

    @Before
    fun setUp() {
        ads = AdApi.of(server.server)
        UserManager.getInstance().login(server.state.ensureUid(), server.state.login())
        AdIdConfigModel(null).loadData()
        // The video must not start until the cache holds the server's reward video id.
        idleUntil { AdIdConfigCache.getRewardVideoId() == ads.rewardVideoId() }
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * The default EventBus lives across tests, so the view model is taken off it here.
     */
    @After
    fun tearDown() = EventBus.getDefault().unregister(vm)

    private fun playFor(seconds: Long) {
        vm.showResultAd(activity, BindPosition.MEASURE_RESULT, vm.homeItem!!.ad_type!!)
        // Moves the main looper clock forward by the playback time instead of waiting in real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewWithTag<View>(PlaceholderAdScreen.TAG_CLOSE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun videoWatchedToItsEndUnlocksTheResult() {
        // One second past the video's length, so playback has surely reached its end.
        playFor(GMRewardAd.VIDEO_SECONDS + 1L)
        assertTrue(vm.adClosedEvent.value!!)
        assertTrue(PreferencesUtil.getBoolean("7_ad_finish_today", false))
        // Shown, then watched to its end.
        idleUntil { synchronized(server.state) { ads.adReports.mapNotNull { it["event_type"] }.sorted() } == listOf("1", "3") }
        for (report in ads.adReports) {
            assertEquals(ads.rewardVideoId(), report["aid"])
            assertEquals("激励视频", report["small_type"])
            assertEquals("${BindPosition.MEASURE_RESULT}", report["module_type"])
        }
    }

    @Test
    fun videoClosedBeforeItsEndLeavesTheResultLocked() {
        // Closed after three seconds: adClosedEvent is false and no finish flag is stored.
        playFor(3)
        assertFalse(vm.adClosedEvent.value!!)
        assertFalse(PreferencesUtil.getBoolean("7_ad_finish_today", false))
    }
}
