@file:JvmName("TestServer")

package com.garrilix.walk

import android.os.Looper
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.garrilix.common.ConfigHolder
import com.garrilix.common.SignInHelper
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.network.LoginStateListener
import com.garrilix.common.model.AdIdConfigModel
import com.garrilix.server.AdApi
import com.garrilix.server.State
import com.garrilix.server.WalkServer
import com.garrilix.signin.AlipaySignIn
import com.garrilix.signin.WechatSignIn
import com.garrilix.walk.home.activity.HomeActivity
import com.netease.nis.captcha.Captcha
import com.netease.nis.quicklogin.QuickLogin
import org.greenrobot.eventbus.EventBus
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdIdConfigCache

/** Starts a server replacement and points the app at it (the base URL setting). Stop it with [WalkServer.stop]. */
fun startServer(): WalkServer = WalkServer.start().also { System.setProperty(ApiRequest.BASE_URL_SETTING, it.baseUrl()) }

/**
 * A fresh server (empty state) for each test, pointed at by the app: `@get:Rule val server = ServerRule()`.
 * It also clears the app-wide state that outlives a test (login listeners, the app config and the home's tab config
 * held in memory, subscriptions left by pages of earlier tests, the click throttle, what the sign-in, captcha and
 * quick-login stand-ins' users do, the ad stand-in's eCPM).
 * The Application starts before rules run (its start-up config then finds no server): a test of the app's start
 * starts its server in @BeforeClass.
 */
class ServerRule : ExternalResource() {
    lateinit var server: WalkServer
    val state: State get() = server.state

    override fun before() {
        LoginStateListener.LISTENERS.clear()
        AppConfigModel.mAppConfigBean = AppConfigBean()
        ConfigHolder.yiDunBusinessId = ""
        ConfigHolder.kfUrl = ""
        HomeActivity.tabConfig = emptyList()
        ClickThrottle.reset()
        // Pages an earlier test left open would take this test's events; the app-wide sign-in helper stays subscribed.
        val bus = EventBus.getDefault()
        (EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>)
            .keys.filter { it !is SignInHelper }.forEach { bus.unregister(it) }
        WechatSignIn.setUserAction(WechatSignIn.UserAction.APPROVE)
        WechatSignIn.setAccount("wx_user_1")
        AlipaySignIn.setUserAction(AlipaySignIn.UserAction.APPROVE)
        AlipaySignIn.setAccount("2088000000000001")
        Captcha.getInstance().setUserAction(Captcha.UserAction.SOLVE)
        QuickLogin.getInstance(RuntimeEnvironment.getApplication(), "").setUserAction(QuickLogin.UserAction.CONFIRM)
        GMRewardAd.setEcpm(GMRewardAd.DEFAULT_ECPM)
        server = startServer()
    }

    override fun after() = server.stop()
}

/** Loads the ad ids the ads need. */
fun loadAdIds(rule: ServerRule) {
    AdIdConfigModel(null).loadData()
    idleUntil { AdIdConfigCache.getRewardVideoId() == AdApi.of(rule.server).rewardVideoId() }
}

/** Runs the main looper until [condition] holds (e.g. an async reply arrived); fails after [timeoutMs]. */
@JvmOverloads
fun idleUntil(timeoutMs: Long = 30000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met within $timeoutMs ms")
        Thread.sleep(5)
    }
}

/** Waits for the home's tab [id] and taps it in the tab bar, as a user switches tabs. */
fun HomeActivity.tapTab(id: Int) {
    idleUntil { tabs.any { it.id == id } }
    findViewById<android.view.ViewGroup>(R.id.home_tabs).getChildAt(tabs.indexOfFirst { it.id == id }).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
