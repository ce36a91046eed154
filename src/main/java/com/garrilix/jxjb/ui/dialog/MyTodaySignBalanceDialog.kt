/*
 * A full-screen popup that shows today's sign balance with an optional rules link, a bottom ad and
 * an auto-dismiss countdown. The companion show builds the instance, copies its arguments into
 * fields and then shows it through XPopup, so the fields are set before onCreate reads them. Each
 * exit takes the current callback and swaps in an empty lambda before calling the one it took, so
 * the first exit delivers its code and any later exit calls only the no-op. The rules link and the
 * countdown loop share stopCountDown.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.answer.mvvm.ui.dialog.base.BaseFullPopupView
import com.garrilix.common.app.AnalyticsPages
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppConfig

@SuppressLint("ViewConstructor")
class MyTodaySignBalanceDialog private constructor(host: Activity) : BaseFullPopupView(host) {

    companion object {
        /**
         * Shows today's sign balance [money] (rules at [ruleUrl], auto-closing after [autoWaitMs] when above 0, a bottom
         * ad [adId] when [bottomAd]); [callback] gets 0 close, 1 open, 2 dismissed or timed out.
         */
        fun show(activity: Activity, money: String?, ruleUrl: String?, autoWaitMs: Long, bottomAd: Boolean, adId: String?,
                 callback: (Int) -> Unit): BasePopupView = MyTodaySignBalanceDialog(activity).apply {
            this.activity = activity
            contentMoney = money
            webUrl = ruleUrl ?: ""
            defaultAutoWait = autoWaitMs
            // A zero or negative wait turns the countdown off completely.
            autoJumpEnabled = autoWaitMs > 0
            bottomAdEnabled = bottomAd
            this.adId = adId
            this.callback = callback
            XPopup.Builder(activity).asCustom(this).show()
        }
    }

    private var activity: Activity? = null
    private var contentMoney: String? = null
    /**
     * The constructor is private, so show is the only way to create the dialog, and show assigns
     * this before the dialog is displayed.
     */
    private lateinit var callback: (Int) -> Unit
    //底部广告ID
    private var adId: String? = null

    lateinit var webUrl: String
    var defaultAutoWait = 0L
    private var autoJumpEnabled = false
    private var bottomAdEnabled = false
    var stopCountDown = false

    /**
     * The no-op goes in before safeDismiss, so the onDismiss that follows calls the no-op and the
     * caller gets result rather than an extra 2.
     */
    private fun dismissInternal(result: Int) {
        val cb = callback
        callback = {}
        safeDismiss()
        cb(result)
    }

    private fun showBottomAd(root: View) {
        val container = root.findViewById<FrameLayout>(R.id.adContainerFly) ?: return
        // In audit mode the container is hidden but keeps its space, and no ad is loaded.
        if (AnalyticsPages.isAudit()) {
            container.visibility = View.INVISIBLE
            return
        }
        // The ad loads only when the view's own context is an Activity; the activity field is not
        // used here.
        if (context is Activity) {
            AdPresenter2.getInstance(context as Activity).apply {
                setAdParams(true, adId, "")
            }.loadAdvertisement(context as Activity, container)
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_my_sign_balance
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.closeIv).setOnClickListener { onCloseClick() }
        findViewById<View>(R.id.openIv).setOnClickListener { onOpenClick() }
        val withdrawRuleTv = findViewById<View>(R.id.withdrawRuleTv)
        // An empty URL hides the rules link and gives it no click handler; show turns a null URL
        // into an empty string.
        if (TextUtils.isEmpty(webUrl)) {
            withdrawRuleTv.visibility = View.GONE
        } else {
            withdrawRuleTv.visibility = View.VISIBLE
            withdrawRuleTv.setOnClickListener { onWithdrawRuleClick() }
        }
        findViewById<TextView>(R.id.contentMoneyTv).text = contentMoney
        if (bottomAdEnabled && AppConfig.isDialog_bottom_ad_switch()) {
            showBottomAd(rootView)
        }
        if (autoJumpEnabled) {
            startAutoClick()
        }
    }

    override fun getPopupWidth(): Int = 0

    override fun getPopupHeight(): Int = 0

    private fun onCloseClick() {
        dismissInternal(0)
    }

    private fun onOpenClick() {
        dismissInternal(1)
    }

    private fun onWithdrawRuleClick() {
        WebViewActivity.start(activity, webUrl, "", false)
        // The loop sees this flag only after its current one-second delay, then hides the
        // countdown text instead of dismissing.
        stopCountDown = true
    }

    /**
     * This reports 2 for a dismissal that no earlier exit handled; after dismissInternal the
     * callback is the no-op, so nothing more is reported.
     */
    override fun onDismiss() {
        super.onDismiss()
        val cb = callback
        callback = {}
        cb(2)
    }

    private fun startAutoClick() {
        val countDownTime = findViewById<TextView>(R.id.descTv)
        countDownTime.visibility = View.VISIBLE
        // Integer division drops the remainder: 3500 ms gives 3, and any wait under 1000 ms gives
        // 0.
        var totalTimeS = defaultAutoWait / 1000

        countDownTime.text = "$totalTimeS" + "s" + "自动跳转"

        countDownTime.post {
            lifecycleScope.launch {
                // With a 3000 ms wait the text reads 3s, then 2s, then 1s, and after the third
                // delay the counter reaches 0 and the loop ends about 3 seconds after it started.
                // With a 500 ms wait the text reads 0s and the loop ends after one delay, when the
                // counter is -1.
                while (true) {
                    countDownTime.text = "$totalTimeS" + "s" + "自动跳转"
                    delay(1000)
                    totalTimeS--
                    if (totalTimeS <= 0 || stopCountDown) {
                        break
                    }
                }
                // A timeout reports 2, the same code onDismiss sends.
                if (!stopCountDown) {
                    dismissInternal(2)
                }else{
                    countDownTime.visibility = View.INVISIBLE
                }

            }
        }
    }
}
