/*
 * Shows a dimmed, centred popup with a bottom ad and up to two countdowns, and reports to the
 * caller how it ended. Whichever comes first, tvClaimNow, llWatchAd or a countdown finishing,
 * cancels both timers, dismisses the popup and invokes the callback once. It passes 0 for
 * tvClaimNow, 1 for llWatchAd or the auto countdown, and 2 for the close countdown.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogHomeFreeUseBinding
import unnamed.AppConfig
import unnamed.TimeFormatter
import unnamed.TrackEvent

@SuppressLint("ViewConstructor")
class HomeFreeUseDialog(
    activity: Activity,
    private val durationSeconds: Long,
    private val callback: (Int) -> Unit
) : BaseCenterPopup(activity) {

    /**
     * Stays null until onCreate binds the content view, so the timer ticks update text through
     * safe calls.
     */
    var binding: DialogHomeFreeUseBinding? = null

    /**
     * Counts down durationSeconds and ends the popup with code 2.
     */
    var timer: CountDownTimer? = null
    /**
     * Counts down AppConfig.auto_jump_time and ends the popup with code 1; it stays null when that
     * setting is zero or negative.
     */
    var autoTimer: CountDownTimer? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_home_free_use

    @SuppressLint("SetTextI18n")
    @TrackEvent(key = "NUWelfare-show", name = "NUWelfare", desc = "展示次数")
    override fun onCreate() {
        super.onCreate()
        if (dialog != null) {
            val attributes = dialog?.window?.attributes
            attributes!!.dimAmount = 0.7f
            dialog?.window?.attributes = attributes
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        binding = DataBindingUtil.bind<DialogHomeFreeUseBinding>(contentView)
        binding?.apply {
            flAd.visibility = VISIBLE
            showBottomAd(flAd, BottomADParam(true, "新人福利弹窗", ""))
            tvClaimNow.setOnClickListener @TrackEvent(key = "NUWelfare-click", name = "NUWelfare", desc = "点击关闭的次数") {
                timer?.cancel()
                autoTimer?.cancel()
                dismiss()
                callback.invoke(0)
            }

            llWatchAd.setOnClickListener @TrackEvent(key = "NUWelfare-click", name = "NUWelfare", desc = "点击看视频解锁的次数") {
                timer?.cancel()
                autoTimer?.cancel()
                dismiss()
                callback.invoke(1)
            }
        }
        // Both countdowns start only after the binding exists, so the first tick has views to
        // write to.
        startCloseTimer()
        startAutoJumpTimer()
    }

    private fun startAutoJumpTimer() {
        // With auto_jump_time at 0 the popup waits for a tap or the close countdown.
        if (AppConfig.auto_jump_time <= 0)
            return
        autoTimer = object : CountDownTimer(AppConfig.auto_jump_time * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 4999 ms remaining shows as 4.
                binding?.tvAutoFinish?.text = "${millisUntilFinished / 1000}后自动领取"
            }

            override fun onFinish() {
                // Cancelling the close timer too keeps it from dismissing again and sending a
                // second callback.
                autoTimer?.cancel()
                timer?.cancel()
                dismiss()
                callback.invoke(1)
            }
        }.apply { start() }
    }

    fun startCloseTimer() {
        val totalMilliseconds = durationSeconds * 1000L // 将秒转换为毫秒

        timer = object : CountDownTimer(totalMilliseconds, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // TimeFormatter receives whole seconds left: 30 seconds gives 30000 ms, and a tick
                // at 29400 ms passes 29.
                binding?.tvTimer?.text = TimeFormatter.format(millisUntilFinished / 1000L)
            }

            override fun onFinish() {
                // 倒计时结束后发起回调事件
                timer?.cancel()
                autoTimer?.cancel()
                dismiss()
                callback.invoke(2)
            }
        }.apply { start() }
    }

    override fun onDetachedFromWindow() {
        // Stop both countdowns once the dialog leaves the window, however it was closed.
        timer?.cancel()
        autoTimer?.cancel()
        super.onDetachedFromWindow()
    }
}
