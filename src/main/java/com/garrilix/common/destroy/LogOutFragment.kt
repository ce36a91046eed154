/*
 * Runs the account deletion page. The confirm button's enabled state tracks the agree box, and a
 * click disables it before sending the current token and uid. The request is kept in a field so
 * that onDestroyView can cancel it. On success the user is logged out before the toast and the
 * finish; on failure the button is re-enabled so the user can retry.
 */
package com.garrilix.common.destroy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.common.R
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiRequest
import unnamed.UserManager

/**
 * The account deletion page: after the user agrees to the notice, "confirm" asks the server to delete the
 * account ("account_delete"); on success the login is forgotten and the page closes, else the server's
 * message is shown.
 */
class LogOutFragment : Fragment() {
    private var request: ApiRequest? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_log_out, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val confirm = view.findViewById<TextView>(R.id.tv_log_out_confirm)
        // The enabled state follows each change of the box; its state before the first change
        // comes from the layout.
        view.findViewById<CheckBox>(R.id.cb_log_out_agree).setOnCheckedChangeListener { _, checked ->
            confirm.isEnabled = checked
        }
        confirm.setOnClickListener { deleteAccount(confirm) }
        view.findViewById<View>(R.id.tv_log_out_back).setOnClickListener { activity?.finish() }
    }

    private fun deleteAccount(confirm: View) {
        // Disabled first so that further taps send no second request while one is pending;
        // onFailed turns it back on.
        confirm.isEnabled = false
        val user = UserManager.getInstance()
        val params = mapOf("token" to user.token, "uid" to user.uid)
        request = ApiRequest().also {
            it.request("account_delete", params, Any::class.java, object : ApiRequest.Callback<Any> {
                override fun onSuccess(response: Any?, status: Int, msg: String?) {
                    user.logout()
                    ToastHelper.show(getString(R.string.utils_log_out_done))
                    activity?.finish()
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                    confirm.isEnabled = true
                    ToastHelper.show(errMsg)
                }
            })
        }
    }

    override fun onDestroyView() {
        // The stored request is cancelled together with the view and then dropped, so the field
        // never outlives the view it was started from.
        request?.cancel()
        request = null
        super.onDestroyView()
    }
}
