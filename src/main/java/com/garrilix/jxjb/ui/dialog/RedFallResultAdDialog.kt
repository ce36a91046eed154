/*
 * Shows a full-screen result popup that picks coin or withdraw artwork from type and reports how
 * it was closed through callback(type, code). onCreate binds the layout, starts a pulsing scale
 * animation on startAdTv and wires three actions. When the configured auto-jump time is positive,
 * it also starts a countdown that closes the popup by itself. Each exit passes its own code: 0 for
 * primaryBtn, 1 for startAdTv, 2 for secondaryBtn and -1 when the countdown runs out. timer and
 * scaleAnimation are shared between onCreate and the teardown overrides, which cancel both.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AnalyticsPages
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedAdResultBinding
import unnamed.AppConfig
import unnamed.ViewClickUtils

@SuppressLint("ViewConstructor")
class RedFallResultAdDialog(
    private val activity: Activity,
    var type: Int,
    private val callback: (Int, Int) -> Unit
) : BaseCenterPopup(activity) {
    /**
     * Null until onCreate binds contentView, so the teardown overrides reach it only through safe
     * calls.
     */
    var binding: DialogRedAdResultBinding? = null
    /**
     * Created only when the delay is positive, so it stays null otherwise and every cancel is a
     * safe call.
     */
    var timer: CountDownTimer? = null
    var scaleAnimation: Animation? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_ad_result
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AnalyticsPages.pageId)
    }

    // Show events for this dialog are reported by an aspect woven around onCreate().
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        binding = DataBindingUtil.bind(contentView)
        binding?.apply {
            scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            startAdTv.startAnimation(scaleAnimation)
            binding!!.primaryBtn.setOnClickListener {
                onPrimaryClicked()
            }
            // Only 0 picks the coin artwork; any other value picks the withdraw artwork.
            if (type == 0) {
                centerImage.setImageResource(R.mipmap.red_ad_coin_center)
                topImage.setImageResource(R.mipmap.red_ad_coin_top)
            } else {
                topImage.setImageResource(R.mipmap.red_ad_withdraw_top)
                centerImage.setImageResource(R.mipmap.red_ad_withdraw_center)
            }

            // Cancels the countdown before dismissing, so onFinish cannot later send a second
            // callback with -1.
            ViewClickUtils.clickWithDelay(startAdTv, 500L) {
                timer?.cancel()
                dismiss()
                callback(type, 1)
            }

            secondaryBtn.setOnClickListener {
                onSecondaryClicked()
            }
            // A missing config falls back to 0 ms, which hides the label and skips the timer;
            // auto_jump_time 5 gives 5000 ms.
            val autoIntervalTime = AppConfig.config?.auto_jump_time
            val delayTime = autoIntervalTime?.times(1000L)?:0L
            countdownTv.visibility=if(delayTime<=0)View.GONE else View.VISIBLE

            if(delayTime>0)startCountDown()
        }
    }

    private fun startCountDown() {
      // Reads the config again rather than taking delayTime; it is reached only after delayTime
      // was found positive.
      val  millisInFuture=AppConfig.config!!.auto_jump_time * 1000L
        timer=object :CountDownTimer(millisInFuture, 1000){
            override fun onTick(millisUntilFinished: Long) {
                // Adding 1 rounds the remaining seconds up: 4500 ms left shows 5s, and 400 ms left
                // shows 1s.
                binding?.countdownTv?.text="${millisUntilFinished /1000 +1}s自动领取"
            }

            override fun onFinish() {
                timer?.cancel()
                dismiss()
                callback(type, -1)
            }
        }.start()
    }

    /**
     * Leaves the countdown running here; onDismiss cancels it.
     */
    private fun onPrimaryClicked() {
        callback(type, 0)
        dismiss()
    }

    private fun onSecondaryClicked() {
        timer?.cancel()
        callback(type, 2)
        dismiss()
    }

    override fun adjustContentHeight() {
        super.adjustContentHeight()
        val layoutParams = popupContentView.layoutParams
        layoutParams.height = ScreenUtils.getScreenHeight(AnalyticsPages.pageId) + 100
        popupContentView.layoutParams = layoutParams
    }

    /**
     * Stops the countdown and the button pulse on every dismissal path, including dismissals
     * started outside this class.
     */
    override fun onDismiss() {
        super.onDismiss()
        Log.e("gaohua", "onDismiss--执行---")
        timer?.cancel()
        scaleAnimation?.cancel()
        binding?.startAdTv?.clearAnimation()
    }

    /**
     * Repeats the onDismiss cleanup; cancelling an already cancelled CountDownTimer or Animation
     * has no further effect.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.e("gaohua", "onDestroy--执行")
        timer?.cancel()
        scaleAnimation?.cancel()
        binding?.startAdTv?.clearAnimation()
    }

}
