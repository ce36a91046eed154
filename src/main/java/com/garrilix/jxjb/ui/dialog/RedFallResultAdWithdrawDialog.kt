/*
 * Shows a full-screen withdraw result popup that reports how it was closed through callback(type,
 * code), using the same codes as RedFallResultAdDialog. Those codes are 0 for primaryBtn, 1 for
 * tapping the animation view, 2 for secondaryBtn and -1 when the countdown expires. Unlike that
 * dialog, onCreate does not start the auto-claim countdown; it waits until the bound animation
 * view reports that its animation has ended. timer is shared by that listener, the click handlers
 * and the teardown overrides, which cancel it along with the animations.
 */
package com.garrilix.jxjb.ui.dialog

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AnalyticsPages
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedAdWithdrawResultBinding
import unnamed.AppConfig
import unnamed.ViewClickUtils

@SuppressLint("ViewConstructor")
class RedFallResultAdWithdrawDialog(
    private val activity: Activity,
    var type: Int,
    private val callback: (Int, Int) -> Unit
) : BaseCenterPopup(activity) {
    /**
     * Null until onCreate binds contentView; teardown reaches it only through safe calls.
     */
    var binding: DialogRedAdWithdrawResultBinding? = null

    var timer: CountDownTimer? = null
    var scaleAnimation: Animation? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_ad_withdraw_result
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AnalyticsPages.pageId)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        binding = DataBindingUtil.bind(contentView)
        binding?.apply {
            // Inside apply, animation resolves to the bound view, not the popup's own property;
            // its end event is what starts the countdown.
            animation.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    countdownTv.visibility = View.VISIBLE
                    // The delay check below settles the label's visibility: 3 gives 3000 ms and a
                    // visible countdown, while 0 or a missing config hides it and starts no timer.
                    val autoIntervalTime = AppConfig.config?.auto_jump_time ?: 0
                    val delayTime = autoIntervalTime * 1000L
                     countdownTv.visibility=if(delayTime<=0)View.GONE else View.VISIBLE
                    if(delayTime>0)startCountDown()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            binding!!.primaryBtn.setOnClickListener {
                onPrimaryClicked()
            }
            // Cancels the countdown before the callback, so onFinish cannot also report -1
            // afterwards.
            ViewClickUtils.clickWithDelay(animation, 500L) {
                timer?.cancel()
                callback(type, 1)
                dismiss()
            }
            secondaryBtn.setOnClickListener {
                onSecondaryClicked()
            }


        }
    }

    private fun startCountDown() {
       // Reached only from the end listener after the delay was found positive.
       val millisInFuture=AppConfig.config!!.auto_jump_time * 1000L
        timer=object :CountDownTimer(millisInFuture, 1000){
            override fun onTick(millisUntilFinished: Long) {
                // The added 1 rounds up the remaining seconds, so 9001 ms left shows 10s.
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
     * Leaves the countdown to onDismiss, which cancels it.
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
     * On every dismissal path, stops the bound animation view, the countdown, the unqualified
     * animation and scaleAnimation.
     */
    override fun onDismiss() {
        super.onDismiss()

        binding?.animation?.cancelAnimation()
        timer?.cancel()
        animation?.cancel()
        scaleAnimation?.cancel()
    }

    /**
     * Repeats the timer and animation cancels but not the bound view's cancelAnimation, which only
     * onDismiss performs.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        animation?.cancel()
        scaleAnimation?.cancel()
    }

}
