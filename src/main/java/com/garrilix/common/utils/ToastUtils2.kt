package com.garrilix.common.utils

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.garrilix.common.helper.ToastHelper

/** Another name of [ToastHelper], plus a toast that shows a caller's own view. */
object ToastUtils2 {
    @JvmStatic fun show(msg: String?) = ToastHelper.show(msg)
    @JvmStatic fun showToast(msg: String?) = ToastHelper.show(msg)
    @JvmStatic fun showShort(msg: String?) = ToastHelper.show(msg)
    @JvmStatic fun showTipToast(msg: String?) = ToastHelper.show(msg)
    @JvmStatic fun showErrorToast(msg: String?) = ToastHelper.show(msg)

    /** Shows [view] as a short toast; nothing without an activity. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun showCustomToast(activity: Activity?, view: View) {
        activity ?: return
        Toast(activity).apply {
            this.view = view
            duration = Toast.LENGTH_SHORT
        }.show()
    }
}
