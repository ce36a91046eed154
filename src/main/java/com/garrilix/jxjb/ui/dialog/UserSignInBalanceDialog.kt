package com.garrilix.jxjb.ui.dialog

import android.app.Activity
import com.lxj.xpopup.core.BasePopupView

/**
 * The sign-in balance left to withdraw, by [code]: 1 today's balance ([MyTodaySignBalanceDialog]: "continue" clicks 1),
 * 2 and 3 tomorrow's ([MyTomorrowSignBalanceDialog]: its reminder, "come tomorrow" clicks 3). Close: 1 the close
 * button, 2 (today) or 3 (tomorrow) any other dismissal. [isJlsp] (a video comes first) and [yueText] are the caller's.
 */
object UserSignInBalanceDialog {
    @JvmStatic
    fun show(activity: Activity, code: Int?, surplus: String, isJlsp: Boolean?, ruleUrl: String?, yueText: String?,
             onClick: (Int) -> Unit, onClose: (Int) -> Unit): BasePopupView? {
        if (activity.isFinishing || activity.isDestroyed) return null
        val money = if (yueText.isNullOrEmpty()) "${surplus}元" else "$yueText ${surplus}元"
        return if (code == 2 || code == 3) {
            MyTomorrowSignBalanceDialog.show(activity, money, true, null) {
                when (it) {
                    1 -> onClick(3)
                    0 -> onClose(1)
                    else -> onClose(3)
                }
            }
        } else {
            MyTodaySignBalanceDialog.show(activity, money, ruleUrl, 0L, true, null) {
                when (it) {
                    1 -> onClick(1)
                    0 -> onClose(1)
                    else -> onClose(2)
                }
            }
        }
    }
}
