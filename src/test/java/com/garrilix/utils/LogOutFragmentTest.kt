/*
 * Tests the account-deletion fragment, hosted in a bare FragmentActivity, against ServerRule's
 * server. agreeAndConfirm checks that the confirm button stays disabled until the agree box is
 * ticked, then taps it. Each test reads the outcome from the server state, UserManager and the
 * latest toast. With a login, the server clears the token and gold and the host finishes; without
 * one, the server refuses and the page stays open.
 */
package com.garrilix.utils

import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.R
import com.garrilix.common.destroy.LogOutFragment
import com.garrilix.walk.ServerRule
import com.garrilix.walk.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class LogOutFragmentTest {
    @get:Rule
    val server = ServerRule()

    private fun open(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views can be found as soon as open
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, LogOutFragment()).commitNow()
        return activity
    }

    private fun FragmentActivity.agreeAndConfirm() {
        val confirm = findViewById<TextView>(R.id.tv_log_out_confirm)
        assertFalse(confirm.isEnabled)
        findViewById<CheckBox>(R.id.cb_log_out_agree).isChecked = true
        assertTrue(confirm.isEnabled)
        confirm.performClick()
    }

    @Test
    fun confirmedDeletionRemovesTheAccountOnTheServerAndLogsOut() {
        // The server issues the token that the app is then logged in with. The 500 gold gives the
        // deletion something visible to clear.
        val token = server.state.login()
        val uid = server.state.uid
        server.state.gold = 500
        UserManager.getInstance().login(uid, token)
        val activity = open()
        activity.agreeAndConfirm()
        // The host finishing is the sign that the deletion reply was handled.
        idleUntil { activity.isFinishing }
        assertFalse(UserManager.getInstance().isLogin)
        assertEquals("", server.state.token)
        assertEquals(0, server.state.gold)
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutALoginTheServerRefusesAndThePageStays() {
        val activity = open()
        activity.agreeAndConfirm()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // After the refusal the confirm button is usable again.
        assertTrue(activity.findViewById<TextView>(R.id.tv_log_out_confirm).isEnabled)
    }
}
