/*
 * Shows the requested amount in red, the target account and the description, with one button that
 * dismisses and then runs onGo.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html

/** The wallet's withdrawal result: the amount, where it goes ([payChannel] 1 WeChat, 2 Alipay) and the tips. */
@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    activity: Activity,
    private val money: String,
    private val title: String,
    private val desc: String,
    private val payChannel: Int?,
    private val onGo: () -> Unit
) : QuizDialog(activity) {
    override fun setup() {
        titleView.text = title.ifEmpty { "提现申请成功" }
        // Only channel 1 reads WeChat; 2, null or any other value reads Alipay.
        val account = if (payChannel == 1) "微信" else "支付宝"
        messageView.text = Html.fromHtml("<font color='#F0393A'>${money}元</font>将提现到您的${account}<br/>$desc",
            Html.FROM_HTML_MODE_LEGACY)
        // The close mark dismisses without running onGo.
        button("继续答题") {
            dismiss()
            onGo()
        }
    }
}
