/*
 * Shows the opened red pack's amount and a single button that dismisses.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import com.garrilix.common.bean.ccy.RedPackageBean

/** The opened red pack of the answer page. */
@SuppressLint("ViewConstructor")
class AnswerCashPacketDialog(
    activity: Activity,
    private val bean: RedPackageBean,
    private val onClose: () -> Unit
) : QuizDialog(activity) {
    override fun setup() {
        titleView.text = bean.title ?: "闯关红包"
        messageView.text = Html.fromHtml("恭喜获得<font color='#F0393A'>${bean.money}元</font>", Html.FROM_HTML_MODE_LEGACY)
        button("开心收下") { dismiss() }
    }

    override fun onDismiss() {
        // onClose runs on every dismissal, whether from the button or the close mark, after the
        // base handling.
        super.onDismiss()
        onClose.invoke()
    }
}
