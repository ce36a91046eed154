package com.garrilix.common.destroy

import android.app.AlertDialog
import android.content.Context
import com.garrilix.common.R
import com.garrilix.common.helper.ToastHelper
import unnamed.UserManager

/** Asks whether to withdraw the login authorization; confirmed, the user is logged out on this device. */
object RecallAuthDialog {
    @JvmStatic
    fun show(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.utils_recall_auth_title)
            .setMessage(R.string.utils_recall_auth_message)
            .setNegativeButton(R.string.utils_cancel, null)
            .setPositiveButton(R.string.utils_recall_auth_confirm) { _, _ ->
                UserManager.getInstance().logout()
                ToastHelper.show(context.getString(R.string.utils_recall_auth_done))
            }
            .show()
    }
}
