package com.garrilix.accounts

import com.garrilix.server.ConfigApi
import com.garrilix.server.WalkServer
import com.garrilix.walk.home.activity.WeChatSignInActivity
import com.garrilix.walk.idleUntil
import com.garrilix.walk.startServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** L1 entry: the app's start-up config asks for the login (jump_wx_login) and the user never signed in. */
@RunWith(RobolectricTestRunner::class)
class AppOpensLoginTest {
    companion object {
        private lateinit var server: WalkServer

        @BeforeClass
        @JvmStatic
        fun up() {
            server = startServer()
            ConfigApi.of(server).config["jump_wx_login"] = true
        }

        @AfterClass
        @JvmStatic
        fun down() = server.stop()
    }

    @Test
    fun startUpConfigOpensTheLoginScreen() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: android.content.Intent? = null
        idleUntil { app.nextStartedActivity?.also { started = it } != null }
        assertEquals(WeChatSignInActivity::class.java.name, started!!.component!!.className)
    }
}
