package com.garrilix.answer.mvvm.ui.dialog.base

import android.annotation.SuppressLint
import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView

/** A popup over the whole screen, with a safe dismiss. */
@SuppressLint("ViewConstructor")
abstract class BaseFullPopupView(protected val mActivity: Activity?) : CenterPopupView(mActivity!!) {

    override fun getPopupWidth(): Int = 0

    override fun getPopupHeight(): Int = 0

    /** Dismisses the popup if it is showing. */
    fun safeDismiss() {
        try {
            if (!isDismiss) dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
