/*
 * The two option buttons only record a choice and highlight it. The confirm button dismisses and
 * reports the recorded type, or 0 if none was picked.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView

/** Picks where [amount] is paid: the callback gets 1 WeChat, 2 Alipay, or 0 when closed without a choice. */
@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    activity: Activity,
    private val amount: Double,
    private val onSelect: (Int) -> Unit
) : QuizDialog(activity) {
    private var selected = 0
    private val options = mutableListOf<TextView>()

    override fun setup() {
        titleView.text = "选择提现方式"
        messageView.text = "提现金额：${amount}元"
        // button returns each view so that choose can recolour them; a view's list position plus
        // one equals its type.
        options += button("微信", false) { choose(1) }
        options += button("支付宝", false) { choose(2) }
        button("确认提现") {
            val type = selected
            dismiss()
            onSelect(type)
        }
    }

    private fun choose(type: Int) {
        selected = type
        // For example, choose(2) makes index 1 orange and index 0 grey.
        options.forEachIndexed { i, view ->
            view.setBackgroundResource(if (i + 1 == type) com.garrilix.answer.R.drawable.answer_bg_button
            else com.garrilix.answer.R.drawable.answer_bg_button_gray)
        }
    }

    override fun onClose() {
        dismiss()
        onSelect(0)
    }
}
