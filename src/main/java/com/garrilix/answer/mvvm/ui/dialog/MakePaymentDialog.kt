/*
 * Paid-out notice. setup builds the heading, a red amount line naming the account and an optional
 * tip, and any dismissal runs the listener. Callers either use show, which wraps a new dialog in
 * an XPopup builder and shows it, or Build, which collects options and returns an unshown popup.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * "Paid out" notice: [money] went to WeChat ([withdrawType] 1) or Alipay (0). [tip] replaces the default line,
 * [title] the heading; [listener] runs when it closes.
 */
@SuppressLint("ViewConstructor")
class MakePaymentDialog(
    activity: Activity,
    private val money: String,
    private val withdrawType: Int,
    private val tip: String? = null,
    private val debugMessage: String = "",
    private val isCorrectConfirmDialog: Boolean = false,
    private val title: String? = null,
    private val adId: String? = null,
    private val listener: () -> Unit
) : QuizDialog(activity) {

    override fun setup() {
        // A null or empty title falls back to the default heading.
        titleView.text = if (title.isNullOrEmpty()) "提现到账" else title
        // Only 1 means WeChat; every other value shows Alipay.
        val account = if (withdrawType == 1) "微信" else "支付宝"
        messageView.text = Html.fromHtml(
            "<font color='#F0393A'>${money}元</font>已打款到您的${account}" + if (tip.isNullOrEmpty()) "" else "<br/>$tip",
            Html.FROM_HTML_MODE_LEGACY
        )
        button(if (isCorrectConfirmDialog) "我知道了" else "确定") { dismiss() }
    }

    override fun onDismiss() {
        super.onDismiss()
        listener()
    }

    /** Builds the dialog step by step (the rain's extra withdrawal reward). */
    class Build {
        /**
         * The defaults are WeChat plus an empty tip and title, which setup treats like absent
         * ones.
         */
        private var isAd = false
        private var adId = ""
        private var withdrawType = 1
        private var tip = ""
        private var title = ""
        private var listener: () -> Unit = {}

        fun setAd(isAd: Boolean, adId: String) = apply { this.isAd = isAd; this.adId = adId }
        fun setWithdrawType(type: Int) = apply { withdrawType = type }
        fun setTip(tip: String) = apply { this.tip = tip }
        fun setTitle(title: String) = apply { this.title = title }
        fun setListener(listener: () -> Unit) = apply { this.listener = listener }

        /**
         * Passes adId only when isAd is set, along with an empty debug message. The caller must
         * show the returned popup.
         */
        fun build(activity: Activity, money: String): BasePopupView =
            MakePaymentDialog(activity, money, withdrawType, tip, "", false, title, if (isAd) adId else null, listener)
    }

    /**
     * Maps type 1 to WeChat and anything else to 0, so the account line reads Alipay. It shows the
     * popup at once and returns it.
     */
    companion object {
        /** Shows the notice; [type] 1 WeChat, else Alipay. */
        fun show(
            activity: Activity,
            money: String,
            debugMessage: String = "",
            isCorrectConfirmDialog: Boolean = false,
            type: Int = 1,
            listener: () -> Unit
        ): BasePopupView = XPopup.Builder(activity)
            .asCustom(MakePaymentDialog(activity, money, if (type == 1) 1 else 0, null, debugMessage, isCorrectConfirmDialog,
                null, null, listener))
            .show()
    }
}
