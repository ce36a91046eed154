@file:JvmName("TestServer")

package com.garrilix.walk

import android.os.Looper
import com.garrilix.common.ConfigHolder
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.LoginStateListener
import com.garrilix.server.State
import com.garrilix.server.WalkServer
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Starts a server replacement and points the app at it (the base URL setting). Stop it with [WalkServer.stop]. */
fun startServer(): WalkServer = WalkServer.start().also { System.setProperty(ApiRequest.BASE_URL_SETTING, it.baseUrl()) }

/**
 * A fresh server (empty state) for each test, pointed at by the app: `@get:Rule val server = ServerRule()`.
 * It also clears the app-wide state that outlives a test (login listeners, the app config and the home's tab config
 * held in memory).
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
        server = startServer()
    }

    override fun after() = server.stop()
}

/** Runs the main looper until [condition] holds (e.g. an async reply arrived); fails after [timeoutMs]. */
@JvmOverloads
fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met within $timeoutMs ms")
        Thread.sleep(5)
    }
}
