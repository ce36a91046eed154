/*
 * Runs against the fake server of ServerRule and checks the whole end of a WeChat account in one
 * ordered flow, each step relying on the login the step before left. A WeChat login, then a revoke
 * from RecallAuthDialog, must clear the session both locally and on the server. A second login
 * must bring back the same uid. Deleting the account from LogOutFragment must log out and unbind,
 * and a third login must then get a new uid.
 */
package com.garrilix.accounts

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.R
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.destroy.LogOutFragment
import com.garrilix.common.destroy.RecallAuthDialog
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.ServerRule
import com.garrilix.walk.home.activity.WechatLoginCallback
import com.garrilix.walk.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.UserManager
import unnamed.WechatLoginPresenter

/** Revoking the authorisation and deleting the account of a WeChat login, as the settings page opens them. */
@RunWith(RobolectricTestRunner::class)
class AccountEndTest {
    @get:Rule
    val server = ServerRule()

    /**
     * Drives a full WeChat login: startLogin posts the code as a BindWXEvent, Events catches it,
     * and the code is handed to loginWithCode as a page would. The helper waits until the success
     * callback runs, and any failure throws, failing the test.
     */
    private fun wechatLogin(activity: FragmentActivity) {
        var done = false
        val presenter = WechatLoginPresenter(activity, object : WechatLoginCallback {
            override fun onWechatLoginSucceeded(wechatBean: WechatBean?) {
                done = true
            }

            override fun onWechatLoginFailed(s: String?) = throw AssertionError(s)
        })
        // Registered before startLogin so the posted code is caught, and closed afterwards so
        // later logins do not collect into it.
        val codes = Events(BindWXEvent::class.java)
        presenter.startLogin("1")
        idleUntil { codes.got.isNotEmpty() }
        codes.close()
        presenter.loginWithCode(codes.got[0].code)
        idleUntil { done }
    }

    @Test
    fun revokedThenDeletedAccountStartsAfresh() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        wechatLogin(activity)
        val uid = UserManager.getInstance().uid
        assertTrue(UserManager.getInstance().isLogin)

        // The revoke is confirmed through the latest dialog's positive button.
        RecallAuthDialog.show(activity)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Revoking logs out on the server: the session and the WeChat authorisation are gone.
        idleUntil { !UserManager.getInstance().isLogin }
        assertEquals("", server.state.token)
        assertFalse(server.state.wxBound)

        wechatLogin(activity)
        // After only a revoke, the same WeChat user gets back the uid it had.
        assertEquals(uid, UserManager.getInstance().uid)
        // The started intent is taken from the shadow and built by hand, because Robolectric does
        // not launch it itself.
        BaseReplaceFragmentActivity.start(LogOutFragment(), activity)
        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(activity).nextStartedActivity)
            .setup().get()
        // The agreement box is ticked before the confirm click, and the page finishing marks the
        // deletion as done.
        page.findViewById<CheckBox>(R.id.cb_log_out_agree).isChecked = true
        page.findViewById<TextView>(R.id.tv_log_out_confirm).performClick()
        idleUntil { page.isFinishing }
        assertFalse(UserManager.getInstance().isLogin)
        assertFalse(server.state.wxBound)

        wechatLogin(activity)
        // After deletion the same WeChat login must create a fresh account, so the uid differs.
        assertNotEquals(uid, UserManager.getInstance().uid)
    }
}
