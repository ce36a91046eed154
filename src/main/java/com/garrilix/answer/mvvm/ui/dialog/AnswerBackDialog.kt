package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.common.bean.qcjb.AnswerBackBean

/**
 * Offered when leaving the answer page. [onAction] gets "qqd" (sign in), "ksp" (pass by video), "qcj" (lottery),
 * "txw" (remind me to withdraw) or "finish" (leave).
 */
@SuppressLint("ViewConstructor")
class AnswerBackDialog(
    activity: Activity,
    private val outres: AnswerBackBean.Outres,
    private val onAction: (String) -> Unit
) : QuizDialog(activity) {
    override fun setup() {
        titleView.text = outres.title ?: "确定要离开吗？"
        messageView.text = outres.desc ?: ""
        listOf("去签到" to "qqd", "看视频过关" to "ksp", "去抽奖" to "qcj", "提醒我提现" to "txw").forEach { (text, action) ->
            button(text) {
                dismiss()
                onAction(action)
            }
        }
        button("残忍离开", false) {
            dismiss()
            onAction("finish")
        }
    }
}
