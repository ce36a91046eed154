/*
 * Sign-up prompt that forwards each tap to a listener. All of the listener's methods default to
 * doing nothing, so callers override only the ones they need.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html

/** The sign-up for the limited 1000-yuan challenge. */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog(activity: Activity, private val listener: LimitedActivityListener) : QuizDialog(activity) {

    interface LimitedActivityListener {
        /** Sign-up tapped (the home's name). */
        fun onGoClick() {}

        /** Sign-up tapped (the wallet's name). */
        fun onJoinClick() {}

        fun onRuleClick() {}

        fun onCloseClick() {}

        fun onDismissed() {}
    }

    override fun setup() {
        titleView.text = "限时闯关活动"
        messageView.text = Html.fromHtml("报名闯关，最高可得<font color='#F0393A'>1000元</font>", Html.FROM_HTML_MODE_LEGACY)
        button("立即报名") {
            listener.onGoClick()
            // Both sign-up hooks fire on one tap, so a listener should override just one of them;
            // the dialog stays open.
            listener.onJoinClick()
        }
        button("活动规则", false) { listener.onRuleClick() }
    }

    override fun onClose() {
        // The close hook runs before dismissal, and onDismissed follows from onDismiss.
        listener.onCloseClick()
        dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        listener.onDismissed()
    }
}
