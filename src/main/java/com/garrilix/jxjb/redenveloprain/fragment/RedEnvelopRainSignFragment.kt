/*
 * Shows a red-envelope sign-in screen in one of two modes chosen by the payType argument: a sign
 * view that requests a reward and counts it up, or a result view that shows 100 minus the stored
 * amount. The observer saves the reward under random_money. When the count-up reaches the reward,
 * it opens a new instance of this fragment, created here without a payType, whose result mode
 * reads that saved value. From the result view, the button or an optional countdown finishes the
 * activity and opens the falling fragment. The timer and animator are kept in fields so
 * onDestroyView can cancel them.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainSignViewModel
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedEnvelopRainSignBinding

import unnamed.AppConfig
import unnamed.ImageLoader
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.ViewClickUtils

/*
    领取红包的界面
 */
class RedEnvelopRainSignFragment : BaseVmDbFragment<RedEnvelopRainSignViewModel, FragmentRedEnvelopRainSignBinding>() {

    private var countDownTimer: CountDownTimer? = null
    private var valueAnimator: ValueAnimator? = null

    override fun initView(savedInstanceState: Bundle?) {
        val avatar = SpUtils.getString("bind_avatar", "")
        //修改状态栏
        lifecycleActivity?.let {
            StatusBarUtils.setTransparent(it)
            StatusBarUtils.setLightMode(it)
        }
        val payType = arguments?.getInt("payType", 0)

        // Cancels any running auto-jump timer first, so it cannot fire a second navigation after
        // the manual one.
        ViewClickUtils.click(mDatabind.ensureTv, clickCallback = {
            getCountDownTimer()?.cancel()
            lifecycleActivity?.finish()
            BaseReplaceFragmentActivity.replaceFragment(
                RedEnvelopRainFallingFragment(),
                lifecycleActivity
            )
        })

        // Only 1 or 2 take the sign mode and are sent to the view model as a string; 0, a missing
        // key or null arguments all show the result view.
        if (payType == 1 || payType == 2) {
            ImageLoader.loadImage(context, avatar, mDatabind.avatarIv)
            mDatabind.signContainer.visibility = View.VISIBLE
            mDatabind.dialogRoot.visibility = View.GONE
            mViewModel.requestSign(payType.toString())

        } else {
            val randomMoney = SpUtils.getString("random_money", "0")
            // The sign observer saved the amount as a string, so a decimal point picks float math:
            // "12.5" shows 87.5, "30" shows 70, and unparsable text counts as 0.
            if (randomMoney.contains(".")) {
                val temp =
                    100 - (randomMoney.toFloatOrNull() ?: 0f)
                mDatabind.titleTv.text = temp.toString()
            } else {
                val temp =
                    100 - (randomMoney.toIntOrNull() ?: 0)
                mDatabind.titleTv.text = temp.toString()
            }

            ImageLoader.loadImage(context, avatar, mDatabind.resultAvatarIv)
            mDatabind.dialogRoot.visibility = View.VISIBLE
            mDatabind.signContainer.visibility = View.GONE

            //是否需要自动跳转
            val autoTime = AppConfig.config?.auto_jump_time ?: 0
            // A zero or negative auto_jump_time, or a missing config, leaves a static button label
            // and no timer.
            if (autoTime * 1000L > 0L) {
                startAutoJumpTimer()
            } else {
                mDatabind.ensureTv.text = "去抢红包"
            }
        }
    }

    private fun startAutoJumpTimer() {
        countDownTimer = object :
            CountDownTimer((AppConfig.config.auto_jump_time * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Adds one so the label rounds up: with 5 seconds configured, the first tick at
                // about 4999 ms shows 5s.
                val sec = millisUntilFinished / 1000 + 1
                mDatabind.ensureTv.text = "去抢红包($sec" + "s)"
            }

            override fun onFinish() {
                getCountDownTimer()?.cancel()
                lifecycleActivity?.finish()
                BaseReplaceFragmentActivity.replaceFragment(
                    RedEnvelopRainFallingFragment(),
                    lifecycleActivity
                )
            }
        }.start()
    }

    override fun createObserver() {
        mViewModel.infoBean.observe(this) {
            SpUtils.putBoolean("is_red_sign_in_guide", true)
            // The guide flag is set even when uGold is null; only the animation is skipped then.
            val uGold = it?.uGold ?: return@observe
            SpUtils.putString("random_money", uGold.toString())
            if(uGold.toString().contains(".")){
                animateMoney(
                    mDatabind.moneyTv,
                    uGold.toFloat(),
                    1000
                )
            }else{
                animateMoney(
                    mDatabind.moneyTv,
                    uGold.toInt(),
                    1000
                )
            }

        }
    }
    private fun animateMoney(
        animTv: TextView,
        addedMoney: Number,
        duration: Long
    ) {
        valueAnimator = ValueAnimator.ofFloat(
            0f,
            addedMoney.toFloat()
        ).setDuration(duration)

        // Two decimals for Float targets and none otherwise, e.g. 3.5 shows "3.50".
        val format = "%1\$01." + (if (addedMoney is Float) "2" else "0") + "f"
        //差值器
        valueAnimator?.interpolator = AccelerateInterpolator()
        //监听器
        valueAnimator?.addUpdateListener {
            animTv.text = String.format(
                format, it.animatedValue
            )
            // Compares formatted text, so the step fires once rounding matches the target, e.g.
            // 2.5 shown as "3" for a target of 3, possibly before the animator ends.
            if (String.format(format, addedMoney.toFloat()) == animTv.text.toString()) {
                valueAnimator?.cancel()
                lifecycleActivity?.finish()
                BaseReplaceFragmentActivity.replaceFragment(
                    RedEnvelopRainSignFragment(),
                    lifecycleActivity
                )
            }


        }
        //开启动画
        valueAnimator?.start()
    }

    override fun layoutId(): Int = R.layout.fragment_red_envelop_rain_sign

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer = null
        valueAnimator?.cancel()
        valueAnimator?.addUpdateListener(null)
    }

    fun getCountDownTimer(): CountDownTimer? = countDownTimer

}
