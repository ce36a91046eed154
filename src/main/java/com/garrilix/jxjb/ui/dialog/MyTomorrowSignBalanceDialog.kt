/*
 * A full-screen popup that shows tomorrow's sign balance. In onCreate, WalkUtils.isEightLast
 * decides whether the main button asks for a calendar reminder or closes with "come back
 * tomorrow". The dialog registers with EventBus in onCreate and unregisters in onDismiss. A
 * SignCalendarRemindEvent that arrives while the dialog is shown relabels the main button and
 * gives it a new action based on success. As in the today dialog, show fills the fields before
 * XPopup displays it. Each exit swaps the callback for a no-op before calling the old one, so only
 * the first exit reaches the caller.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.answer.mvvm.ui.dialog.base.BaseFullPopupView
import com.garrilix.common.app.AnalyticsPages
import com.garrilix.common.event.SignCalendarRemindEvent
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.garrilix.walk.utils.WalkToastUtils
import com.garrilix.walk.utils.WalkUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig

@SuppressLint("ViewConstructor")
class MyTomorrowSignBalanceDialog private constructor(host: Activity) : BaseFullPopupView(host) {

    companion object {
        /**
         * Shows tomorrow's sign balance [money] (a bottom ad [adId] when [bottomAd]); [callback] gets 0 close, 1 come
         * back tomorrow, 2 dismissed.
         */
        fun show(activity: Activity, money: String?, bottomAd: Boolean, adId: String?, callback: (Int) -> Unit): BasePopupView =
            MyTomorrowSignBalanceDialog(activity).apply {
                this.activity = activity
                contentMoney = money
                bottomAdEnabled = bottomAd
                this.adId = adId
                this.callback = callback
                XPopup.Builder(activity).asCustom(this).show()
            }
    }

    private var activity: Activity? = null
    private var contentMoney: String? = null
    private lateinit var callback: (Int) -> Unit
    //底部广告ID
    private var adId: String? = null
    private var bottomAdEnabled = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_my_tomorrow_sign_balance
    }

    override fun onCreate() {
        super.onCreate()
        // The isRegistered check stops a second onCreate from registering again, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        findViewById<View>(R.id.closeIv).setOnClickListener { onCloseClick() }
        findViewById<TextView>(R.id.contentMoneyTv).text = contentMoney
        if (bottomAdEnabled && AppConfig.isDialog_bottom_ad_switch()) {
            showBottomAd(rootView)
        }
        val openTv = findViewById<TextView>(R.id.openTv)
        // When isEightLast returns false, the button asks for a calendar reminder and leaves the
        // dialog open; otherwise it dismisses with 1.
        if (!WalkUtils.isEightLast(activity)) {
            openTv.text = "提醒我"
            findViewById<View>(R.id.openIv).setOnClickListener { onAddCalendarClick() }
        }else{
            openTv.text = "明日再来"
            findViewById<View>(R.id.openIv).setOnClickListener { onTomorrowClick() }
        }
    }

    private fun showBottomAd(root: View) {
        val container = root.findViewById<FrameLayout>(R.id.adContainerFly) ?: return
        if (AnalyticsPages.isAudit()) {
            container.visibility = View.INVISIBLE
            return
        }
        if (context is Activity) {
            AdPresenter2.getInstance(context as Activity).apply {
                setAdParams(true, adId, "")
            }.loadAdvertisement(context as Activity, container)
        }
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    private fun onCloseClick() {
        dismissInternal(0)
    }

    /**
     * The throttle drops rapid repeat taps. The button's next label and action are set in
     * onSignCalendarRemindEvent, not here.
     */
    private fun onAddCalendarClick() {
        if(!ClickThrottle.canClick()){
            return
        }
        WalkUtils().addCalendarRemind(39321,activity, true)
    }

    /**
     * This is the retry action set after a failed event; unlike onAddCalendarClick, it has no
     * throttle check.
     */
    private fun onRemindClick() {
        WalkUtils().addCalendarRemind(39321,activity, true)
    }


    private fun onTomorrowClick() {
        dismissInternal(1)
    }


    /**
     * Unregistering before super.onDismiss keeps later events from changing views that are already
     * dismissed. It then reports 2 unless an earlier exit already swapped in the no-op.
     */
    override fun onDismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDismiss()
        val cb = callback
        callback = {}
        cb(2)
    }

    /**
     * The no-op goes in before safeDismiss, so the onDismiss that follows does not add a 2 after
     * result.
     */
    private fun dismissInternal(result: Int) {
        val cb = callback
        callback = {}
        safeDismiss()
        cb(result)
    }

    /**
     * After a successful reminder, this reports 1, the same code as onTomorrowClick.
     */
    private fun onDismissClick() {
        dismissInternal(1)
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the view updates below run there. A
     * null event, or one that arrives while the dialog is not shown, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: SignCalendarRemindEvent?) {
        if (null == event) {
            return
        }
        if (isShow) {
            // On success the button dismisses with 1. On failure it goes back to the reminder
            // action through onRemindClick, so the user can try again.
            if (event.isSuccess()){
                WalkToastUtils.showToast(activity, "已成功添加至日历")
                findViewById<TextView>(R.id.openTv).text = "明日再来"
                findViewById<View>(R.id.openIv).setOnClickListener { onDismissClick() }
            }else{
                WalkToastUtils.showToast(activity, "添加失败！")
                findViewById<TextView>(R.id.openTv).text = "提醒我"
                findViewById<View>(R.id.openIv).setOnClickListener { onRemindClick() }
            }
        }
    }



}
