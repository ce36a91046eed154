package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.common.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * Asks the user to bind the payout account of [payType] (1: WeChat, otherwise Alipay) after a failed payout.
 * "Bind now" closes it and calls [onBind] with the pay type; the close button closes it and calls [onClose].
 */
@SuppressLint("ViewConstructor")
class PayBindDialog @JvmOverloads constructor(
    activity: Activity,
    private val payType: Int,
    private val onBind: (Int) -> Unit,
    private val onClose: () -> Unit = {},
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_pay_bind

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_pay_bind_message).setText(
            if (payType == PAY_TYPE_WECHAT) R.string.utils_pay_bind_wechat else R.string.utils_pay_bind_alipay
        )
        findViewById<TextView>(R.id.tv_pay_bind_confirm).setOnClickListener {
            dismiss()
            onBind(payType)
        }
        findViewById<TextView>(R.id.tv_pay_bind_close).setOnClickListener {
            dismiss()
            onClose()
        }
    }

    companion object {
        const val PAY_TYPE_WECHAT = 1

        /** Shows the dialog over [activity]; nothing without one. */
        @JvmStatic
        fun show(activity: Activity?, payType: Int, onBind: (Int) -> Unit, onClose: () -> Unit) {
            activity ?: return
            XPopup.Builder(activity).dismissOnTouchOutside(false)
                .asCustom(PayBindDialog(activity, payType, onBind, onClose)).show()
        }
    }
}
