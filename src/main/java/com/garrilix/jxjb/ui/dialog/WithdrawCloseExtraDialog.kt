/*
 * Shows a centered popup with a close image and an open image, and reports which one the user
 * tapped through callback: 0 for close, 1 for open. Both paths dismiss the popup before invoking
 * the callback.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogWithdrawCloseExtraBinding
import unnamed.AnalyticsEvent
import unnamed.clickWithTrigger

@SuppressLint("ViewConstructor")
class WithdrawCloseExtraDialog(
    activity: Activity,
    private val callback: (Int) -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_close_extra
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // If bind returns null, apply is skipped, so neither image gets a listener and callback
        // never fires.
        DataBindingUtil.bind<DialogWithdrawCloseExtraBinding>(implView)?.apply {
            closeIv.setOnClickListener @AnalyticsEvent(
                name = "money-unlock",
                key = "money-unlock-click",
                desc = "随机金额解锁弹窗-关闭"
            ) {
                dismiss()
                callback.invoke(0)
            }
            openIv.clickWithTrigger(500L) @AnalyticsEvent(
                name = "money-unlock",
                key = "money-unlock-click",
                desc = "随机金额解锁弹窗-解锁"
            ) {
                // The open image is throttled twice, by the 500L argument to clickWithTrigger and
                // by ClickThrottle; a click the latter rejects does nothing and leaves the popup
                // showing.
                if (ClickThrottle.isClickAllowed()) {
                    dismiss()
                    callback.invoke(1)
                }
            }
        }
    }

}
