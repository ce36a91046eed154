package com.garrilix.common.destroy

import android.app.AlertDialog
import android.content.Context
import androidx.lifecycle.ViewModel
import com.garrilix.common.R
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestLauncher
import unnamed.CallbackPair

/** Asks whether to withdraw the login authorization; confirmed, the user is logged out on the server and this device. */
object RecallAuthDialog {
    @JvmStatic
    fun show(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.utils_recall_auth_title)
            .setMessage(R.string.utils_recall_auth_message)
            .setNegativeButton(R.string.utils_cancel, null)
            .setPositiveButton(R.string.utils_recall_auth_confirm) { _, _ ->
                // The server's logout (as the mine tab's exitLogin sends it); on success the app forgets the login.
                RequestLauncher.from(object : ViewModel() {}).launchExit(CallbackPair(
                    { ToastHelper.show(context.getString(R.string.utils_recall_auth_done)) }, { ToastHelper.show(it.errMsg) }))
            }
            .show()
    }
}
