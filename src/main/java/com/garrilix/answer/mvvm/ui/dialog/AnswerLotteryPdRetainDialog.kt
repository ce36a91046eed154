/*
 * Two buttons, each dismissing before its callback, while the close mark only dismisses. The
 * context must be an Activity, or the cast in the constructor throws.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

/** Asks to stay while the part-time round runs. */
@SuppressLint("ViewConstructor")
class AnswerLotteryPdRetainDialog(
    context: Context,
    private val type: Int,
    private val onExit: () -> Unit,
    private val onStay: () -> Unit
) : QuizDialog(context as Activity) {
    override fun setup() {
        titleView.text = "确定要离开吗？"
        // Type 1 warns about losing the round's speed-up; any other type gets a plain plea to
        // stay.
        messageView.text = if (type == 1) "限时闯关进行中，离开将失去本轮加速" else "再坚持一下吧"
        button("继续闯关") {
            dismiss()
            onStay()
        }
        button("确定离开", false) {
            dismiss()
            onExit()
        }
    }
}
