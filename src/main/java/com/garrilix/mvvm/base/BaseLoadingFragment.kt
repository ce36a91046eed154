package com.garrilix.mvvm.base

import android.app.ProgressDialog
import androidx.fragment.app.Fragment

/**
 * The loading dialog of the base fragments. Kotlin, so that callers can name its arguments
 * (`showLoadingDialog(message = ..., cancelable = ...)`).
 */
abstract class BaseLoadingFragment : Fragment() {
    @Suppress("DEPRECATION")
    private var loadingDialog: ProgressDialog? = null

    /** Shows the page's loading dialog with [message], or updates it when it is already showing. */
    @Suppress("DEPRECATION")
    fun showLoadingDialog(message: String, cancelable: Boolean) {
        val context = activity ?: return
        val dialog = loadingDialog ?: ProgressDialog(context).also { loadingDialog = it }
        dialog.setMessage(message)
        dialog.setCancelable(cancelable)
        if (!dialog.isShowing) dialog.show()
    }

    /** Closes the loading dialog, if it is showing. */
    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /** Whether the loading dialog is showing. */
    fun isLoading(): Boolean = loadingDialog?.isShowing == true

    override fun onDestroyView() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }
}
