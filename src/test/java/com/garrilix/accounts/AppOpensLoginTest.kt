/*
 * These tests check that HomeActivity obeys a start-up config with jump_wx_login set for a user
 * who never signed in. The home starts WeChatSignInActivity for a result and holds back its own
 * tabs and home_ requests until that result arrives. One WalkServer serves the whole class, and
 * served counts the requests by name. openTheLogin clears served at the start of each test. The
 * three cases are a finished login, a home recreated while the login shows, and a login left
 * through tvFinish.
 */
package com.garrilix.accounts

import android.os.Looper
import com.garrilix.server.ConfigApi
import com.garrilix.server.WalkServer
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.WeChatSignInActivity
import com.garrilix.walk.idleUntil
import com.garrilix.walk.startServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import unnamed.UserManager

/** The app's start-up config asks for the login (jump_wx_login) and the user never signed in. */
@RunWith(RobolectricTestRunner::class)
class AppOpensLoginTest {
    /**
     * The server is shared by every test, so the config flag is set once; per-test state is reset
     * by clearing served.
     */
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
    fun startUpConfigOpensTheLoginFirstAndTheHomeStartsOnceWhenItIsLeft() = logInBelowTheHome(recreated = false)

    /** The phone is turned (or the process restored) while the login shows: the new home still waits for it. */
    @Test
    fun aHomeRecreatedWhileTheLoginShowsStartsOnceAfterTheLogin() = logInBelowTheHome(recreated = true)

    /** The login left by 跳过: the home builds its tabs, and a home recreated after that builds them with no second login. */
    @Test
    fun aHomeRecreatedAfterTheLoginWasSkippedShowsItsTabsWithoutASecondLogin() {
        // tvFinish leaves the login without signing in; its result code is handed to the home by
        // hand, since Robolectric does not deliver results itself.
        val (home, request) = openTheLogin()
        val login = Robolectric.buildActivity(WeChatSignInActivity::class.java, request.intent).setup()
        login.get().findViewById<android.view.View>(R.id.tvFinish).performClick()
        shadowOf(home.get()).receiveResult(request.intent, shadowOf(login.get()).resultCode, null)
        idleUntil { home.get().tabs.isNotEmpty() }
        // Recreated after its tabs are built, the home must rebuild them and, after two idle
        // seconds, still have started no second login.
        val recreated = home.recreate()
        idleUntil { recreated.get().tabs.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(recreated.get()).peekNextStartedActivityForResult())
        login.destroy()
        recreated.pause().stop().destroy()
    }

    /**
     * Clears the request counts, builds the home and waits until it starts an activity for a
     * result, which must be the login screen. It returns the controller and the request so the
     * caller can later deliver the login's result.
     */
    private fun openTheLogin(): Pair<ActivityController<HomeActivity>, ShadowActivity.IntentForResult> {
        server.served.clear()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        idleUntil { shadowOf(home.get()).peekNextStartedActivityForResult() != null }
        val request = shadowOf(home.get()).nextStartedActivityForResult
        assertEquals(WeChatSignInActivity::class.java.name, request.intent.component!!.className)
        return home to request
    }

    private fun logInBelowTheHome(recreated: Boolean) {
        var (home, request) = openTheLogin()
        // home is a var because recreate returns a new controller; request stays the first home's
        // intent, which the result is delivered against.
        if (recreated) home = home.recreate()
        // Below the login, the home waits: no tabs, none of their requests, no second login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(home.get().tabs.isEmpty())
        // While the login shows, no request whose name starts with home_ has reached the server.
        assertEquals(listOf<String>(), server.served.keys.filter { it.startsWith("home_") })
        assertNull(shadowOf(home.get()).peekNextStartedActivityForResult())

        val login = Robolectric.buildActivity(WeChatSignInActivity::class.java, request.intent).setup()
        login.get().findViewById<android.view.View>(R.id.llWechat).performClick()
        idleUntil { login.get().isFinishing }
        assertTrue(server.state.wxBound)
        assertEquals(server.state.token, UserManager.getInstance().token)
        // The login's result code is passed to the home by hand, as the other tests do.
        shadowOf(home.get()).receiveResult(request.intent, shadowOf(login.get()).resultCode, null)
        val starts = setOf("home_init", "home_step", "home_tab")
        idleUntil { home.get().tabs.isNotEmpty() && server.served.keys.containsAll(starts) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // After three more idle seconds each of the three start requests was served exactly once,
        // so the home started only once even when it was recreated.
        assertEquals(starts.associateWith { 1 }, server.served.filterKeys { it in starts })
        login.destroy()
        home.pause().stop().destroy()
    }
}
