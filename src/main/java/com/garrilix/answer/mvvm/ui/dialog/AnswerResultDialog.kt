/*
 * setup branches on type to fill the heading, the passed-level count and one action button. Each
 * button dismisses before reporting its code, and the close mark reports through closeListener
 * instead.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import com.garrilix.common.bean.qcjb.AnswerQYResultBean

/**
 * The last round's result. Type 0: the round ended without a prize, [onAction] 0 signs up again; type 1: a prize,
 * [onAction] 1 withdraws it. The close mark runs [closeListener].
 */
@SuppressLint("ViewConstructor")
class AnswerResultDialog(
    activity: Activity,
    private val type: Int,
    private val result: AnswerQYResultBean.Result?,
    private val onAction: (Int) -> Unit,
    private val closeListener: () -> Unit
) : QuizDialog(activity) {
    override fun setup() {
        // A null result counts as 0 levels passed.
        val passed = result?.cg_num ?: 0
        if (type == 0) {
            titleView.text = "本轮闯关已结束"
            messageView.text = Html.fromHtml("本轮共闯<font color='#F0393A'>${passed}关</font>，再接再厉", Html.FROM_HTML_MODE_LEGACY)
            button("再次报名") {
                dismiss()
                onAction(0)
            }
        } else {
            // Every type other than 0 takes this prize branch; a missing money leaves only "元".
            titleView.text = "恭喜闯关成功"
            messageView.text = Html.fromHtml("本轮共闯<font color='#F0393A'>${passed}关</font>，可提现<font color='#F0393A'>${result?.money ?: ""}元</font>",
                Html.FROM_HTML_MODE_LEGACY)
            button("立即提现") {
                dismiss()
                onAction(1)
            }
        }
    }

    override fun onClose() {
        // The action buttons never call closeListener; only the close mark does.
        dismiss()
        closeListener()
    }
}
