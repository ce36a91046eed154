package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity

/** Picks the account the last round's prize goes to: [submit] gets "1" WeChat or "2" Alipay. */
@SuppressLint("ViewConstructor")
abstract class WithdrawWayDialog(
    activity: Activity,
    private val submit: (String) -> Unit,
    private val authAlipay: () -> Unit
) : QuizDialog(activity) {
    override fun setup() {
        titleView.text = "选择提现方式"
        messageView.text = "奖励将提现到您选择的账户"
        button("提现到微信") { submit("1") }
        button("提现到支付宝") { submit("2") }
        button("绑定支付宝", false) { authAlipay() }
    }
}
