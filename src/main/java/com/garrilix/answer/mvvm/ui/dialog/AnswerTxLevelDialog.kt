/*
 * Shows the next payout level, its message and the current level.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.common.bean.ccy.QuestionIdiomBean

/** Shows which level pays out next. */
@SuppressLint("ViewConstructor")
class AnswerTxLevelDialog(
    activity: Activity,
    private val gk: QuestionIdiomBean.GkBean,
    private val onClose: () -> Unit
) : QuizDialog(activity) {
    override fun setup() {
        titleView.text = "第${gk.gkNum}关"
        // A missing message leaves the first line blank.
        messageView.text = "${gk.withdraMsg ?: ""}\n当前第${gk.currentGk}关"
        button("继续闯关") { dismiss() }
    }

    override fun onDismiss() {
        // onClose runs after any dismissal, including the one from the button.
        super.onDismiss()
        onClose.invoke()
    }
}
