/*
 * Shows a centered success popup where the close button only dismisses and the confirm button
 * passes 0 to resultCallback without dismissing.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogWithdrawSuccessBinding

@SuppressLint("ViewConstructor")
class WithdrawSuccessDialog protected constructor(): BaseCenterPopup(null) {
    /**
     * Starts as a no-op lambda, so confirm has no effect until this is replaced.
     */
    private var resultCallback: (Int) -> Unit = {}

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success
    }

    override fun onCreate() {
        super.onCreate()
        with(DataBindingUtil.bind<DialogWithdrawSuccessBinding>(implView)) {
            this?.closeBtn?.setOnClickListener { dismiss() }
            this?.confirmBtn?.setOnClickListener { resultCallback.invoke(0) }
        }
    }

    fun setChecked(check: Boolean) {
    }

}
