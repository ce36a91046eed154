/*
 * Shows a centered popup with a bottom ad and, when configured, a countdown that dismisses the
 * popup and invokes closeListener. onCreate binds the layout and wires ClickHandler, and onShow
 * starts the countdown each time the popup appears. The timer and the skip handler share
 * countDownTimer. Skip reuses the timer's onFinish so both paths end the same way, and it
 * dismisses directly when no timer exists.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogFinalPassFailBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.BottomADParam
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AppConfig
import unnamed.LazyInitializer

/**
 * 最终答错弹框
 * closeListener 自动跳转监听或者倒计时结束监听
 */
@SuppressLint("ViewConstructor")
class FinalPassFailDialog(
    mActivity: Activity,
    private val closeListener: LazyInitializer<Unit>,
) : BaseCenterPopup(mActivity) {
    private var binding: DialogFinalPassFailBinding? = null
    private var countDownTimer: CountDownTimer? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_final_pass_fail

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.clickProxy = ClickHandler()
        loadBottomAd(
            binding?.adContainer, BottomADParam(
                true, "千元闯关已结束弹窗底部",""
            )
        )
    }

    override fun onShow() {
        super.onShow()
        startCountDown()
    }

    // 取消定时器
    private fun cancelTimer(){
        countDownTimer?.cancel()
        countDownTimer = null
    }


    @SuppressLint("SetTextI18n")
    private fun startCountDown() {
        // auto_jump_time is in seconds, e.g. 5 gives 5000 ms. A missing config or a value of 0 or
        // less shows no countdown; skip then closes the dialog.
        val showTime = (AppConfig.config?.auto_jump_time ?: 0) * 1000L
        if (showTime <= 0L) return
        binding?.tvCountDown?.run {
            text = (showTime / 1000).toString() + "S后自动跳转"
            visible()
        }
        // Any earlier timer is stopped before a new one is made, so showing the popup again does
        // not leave two timers that could both reach onFinish.
        cancelTimer()
        countDownTimer = object : CountDownTimer(showTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks that arrive after the popup was dismissed leave the text alone.
                if (isDismiss) return
                // Integer division truncates, e.g. 4980 ms left shows "4S".
                binding?.tvCountDown?.text = "${millisUntilFinished / 1000}S后自动跳转"
            }

            override fun onFinish() {
                // A dismissed popup does not dismiss again or invoke closeListener from here.
                if (isDismiss) return
                binding?.tvCountDown?.gone()
                // Cancelling here also stops the real timer when skip calls onFinish directly, so
                // it cannot fire a second time.
                cancelTimer()
                dismiss()
                closeListener.invoke()
            }
        }.apply {
            start()
        }
    }

    inner class ClickHandler {
        // 倒计时跳过
        fun skipCountDown() {
            // Without a running countdown (none configured, or already finished) skip closes and
            // jumps at once.
            countDownTimer?.onFinish() ?: run {
                dismiss()
                closeListener.invoke()
            }
        }
    }
}
