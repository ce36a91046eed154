package com.garrilix.accounts

import android.content.Intent
import com.garrilix.server.ConfigApi
import com.garrilix.server.WalkServer
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.WeChatSignInActivity
import com.garrilix.walk.idleUntil
import com.garrilix.walk.startServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.UserManager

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
    fun startUpConfigOpensTheLoginScreenFirstAndItsWechatLoginLogsIn() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = ArrayList<Intent>()
        idleUntil { app.nextStartedActivity?.let { started += it }; started.size == 2 }
        // The login is the first screen (latest started): a new home (the one opened so far closed) waits below it.
        val (top, below) = started
        assertEquals(listOf(WeChatSignInActivity::class.java.name, HomeActivity::class.java.name),
            listOf(top.component!!.className, below.component!!.className))
        assertTrue(below.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        val login = Robolectric.buildActivity(WeChatSignInActivity::class.java, top).setup()
        login.get().findViewById<android.view.View>(R.id.llWechat).performClick()
        idleUntil { login.get().isFinishing }
        assertTrue(server.state.wxBound)
        assertEquals(server.state.token, UserManager.getInstance().token)
        login.destroy()
    }
}
