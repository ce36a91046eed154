/*
 * Shows a full-screen prompt and passes a single result to callback. The result is 1 when the user
 * proceeds with permission or a successful SignCalendarRemindEvent arrives, 0 from the close icon,
 * and 2 for any other dismissal. EventBus registration lasts from onCreate to onDismiss. Each path
 * swaps the callback for a no-op before invoking it, so no second result follows.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.mvvm.ui.dialog.base.BaseFullPopupView
import com.garrilix.common.event.SignCalendarRemindEvent
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.walk.R
import com.garrilix.walk.utils.WalkToastUtils
import com.garrilix.walk.utils.WalkUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.android.synthetic.main.dialog_remind_me.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ViewConstructor")
class RemindMeDialog(
    private val activity: Activity,
    private var callback: (Int) -> Unit
) : BaseFullPopupView(activity) {

    companion object {
        /**
         * The builder applies XPopup's configuration to the view, and show is then called on the
         * view itself.
         */
        fun show(activity: Activity, callback: (Int) -> Unit) {
            val popupView: BasePopupView = RemindMeDialog(activity, callback)
            XPopup.Builder(activity).asCustom(popupView)
            popupView.show()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_remind_me

    override fun onCreate() {
        super.onCreate()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        closeIv.setOnClickListener { closeClick(it) }
        openTv.setOnClickListener { openClick(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: SignCalendarRemindEvent?) {
        if (event == null) return
        // Events that arrive while the popup is hidden are ignored; a failure only shows a toast
        // and leaves the dialog open.
        if (isShow) {
            if (event.isSuccess) {
                WalkToastUtils.show(activity, "已成功添加至日历")
                dismissInternal(1)
            } else {
                WalkToastUtils.show(activity, "添加失败！")
            }
        }
    }

    private fun closeClick(view: View) {
        dismissInternal(0)
    }

    private fun openClick(view: View) {
        // Taps inside the throttle window are dropped. Without permission the dialog stays open
        // after openAuth, and only a later successful event closes it.
        if (!ClickThrottle.tryClick()) return
        if (WalkUtils.hasPermission(activity)) {
            dismissInternal(1)
        } else {
            WalkUtils().openAuth(39321, activity, true)
        }
    }

    override fun onDismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDismiss()
        // This runs on every dismissal, but after dismissInternal the callback is already a no-op,
        // so 2 is reported only for dismissals started elsewhere.
        val callback = callback
        this.callback = { }
        callback.invoke(2)
    }

    private fun dismissInternal(result: Int) {
        val callback = callback
        // The callback is cleared before dismiss because dismiss leads to onDismiss, which would
        // otherwise also report 2.
        this.callback = { }
        dismiss()
        callback.invoke(result)
    }

    override fun getPopupHeight(): Int = 0

    override fun getPopupWidth(): Int = 0
}
