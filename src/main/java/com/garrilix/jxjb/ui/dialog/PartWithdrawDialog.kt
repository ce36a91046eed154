/*
 * A full-screen popup reports a partial sign-in payout and can only be built through show. show
 * refuses a finishing or destroyed activity. The close icon only dismisses. The open button
 * dismisses and then runs onNext, so onNext never runs after the close icon.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseFullPopupView
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/** Part of the sign-in balance was paid: [money] paid, [todayMoney] of today's sign left; "next" leads on. */
@SuppressLint("ViewConstructor")
class PartWithdrawDialog private constructor(
    activity: Activity,
    private val money: String,
    private val todayMoney: String?,
    private val onNext: () -> Unit
) : BaseFullPopupView(activity) {

    companion object {
        fun show(activity: Activity?, money: String, todayMoney: String?, onNext: () -> Unit): BasePopupView? {
            // A null return tells the caller that nothing was shown, for example when the page is
            // already closing.
            if (activity == null || activity.isFinishing || activity.isDestroyed) return null
            return XPopup.Builder(activity).asCustom(PartWithdrawDialog(activity, money, todayMoney, onNext)).show()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_part_withdraw

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.contentMoneyTv).text = "${money}元"
        // A null or empty todayMoney gives a blank line rather than text with a missing amount.
        findViewById<TextView>(R.id.descTv).text = if (todayMoney.isNullOrEmpty()) "" else "今日签到剩余${todayMoney}元"
        findViewById<View>(R.id.closeIv).setOnClickListener { dismiss() }
        findViewById<View>(R.id.openTv).setOnClickListener {
            // Dismissal starts before onNext, so onNext runs while this popup is already closing.
            dismiss()
            onNext()
        }
    }
}
