/*
 * Shows the reached-withdrawal-task notice with one continue button. showDialog sets which message
 * setup picks before showing once, and the stored callback runs when the view is torn down.
 */
package com.garrilix.answer.dialog

import androidx.fragment.app.FragmentManager

/** A withdrawal stage of the challenge is reached; the callback runs when it closes. */
class PassTxTaskDialogFragment : QuizDialogFragment() {
    private var callback: (() -> Unit)? = null
    private var showWithdraw = true

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun setup() {
        titleView.text = "恭喜达成提现任务"
        messageView.text = if (showWithdraw) "返回赢千元页面即可领取提现奖励" else "继续闯关，赢取更多奖励"
        button("继续闯关") { dismissAllowingStateLoss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Skipped during a configuration change, so a rotation does not fire the callback. With no
        // activity attached the check is true and the callback runs.
        if (activity?.isChangingConfigurations != true) {
            callback?.invoke()
        }
    }

    fun showDialog(fm: FragmentManager, tag: String, showWithdraw: Boolean) {
        this.showWithdraw = showWithdraw
        showOnce(fm, tag)
    }

    companion object {
        fun newInstance() = PassTxTaskDialogFragment()
    }
}
