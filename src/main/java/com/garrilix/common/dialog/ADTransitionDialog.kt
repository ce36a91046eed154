package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.common.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * A short notice shown before an ad plays ("the ad starts shortly"): after [DURATION_MS] it closes itself and
 * runs [onFinish] (which starts the ad). Closed earlier (back key), it runs nothing.
 */
@SuppressLint("ViewConstructor")
class ADTransitionDialog @JvmOverloads constructor(
    activity: Activity,
    private val tips: String? = null,
    private val onFinish: () -> Unit,
) : CenterPopupView(activity) {

    private val finish = Runnable {
        dismiss()
        onFinish()
    }

    override fun getImplLayoutId() = R.layout.dialog_ad_transition

    override fun onCreate() {
        super.onCreate()
        if (!tips.isNullOrEmpty()) findViewById<TextView>(R.id.tv_ad_transition_tips).text = tips
    }

    override fun onShow() {
        super.onShow()
        postDelayed(finish, DURATION_MS)
    }

    override fun onDismiss() {
        removeCallbacks(finish)
        super.onDismiss()
    }

    companion object {
        const val DURATION_MS = 1500L

        /** Shows the notice with [tips] (null: the default text) over [activity]; nothing without one. */
        @JvmStatic
        fun show(activity: Activity?, tips: String?, onFinish: () -> Unit) {
            activity ?: return
            XPopup.Builder(activity).dismissOnTouchOutside(false)
                .asCustom(ADTransitionDialog(activity, tips, onFinish)).show()
        }

        @JvmStatic fun show(activity: Activity?, onFinish: () -> Unit) = show(activity, null, onFinish)
        @JvmStatic fun showWithDefaultTips(activity: Activity?, onFinish: () -> Unit) = show(activity, null, onFinish)
    }
}
