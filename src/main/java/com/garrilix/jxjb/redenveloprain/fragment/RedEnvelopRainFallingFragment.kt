/*
 * Runs one round of a timed red-envelope rain and then settles its reward. A scale animation on
 * the tip image plays four times, and then the view model loads the round's data. When that data
 * arrives, the falling view and a countdown start, and the result is submitted either when the
 * countdown reaches -1 or when every envelope has fallen. Observers on the view model's LiveData
 * then choose a result dialog from the server's figures. Some paths enter a withdrawal flow that
 * can bind an Alipay or WeChat account and run captcha or phone checks before submitting, and the
 * screen closes through finishWithResult.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.common.app.AnalyticsPages
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.FinishRainEvent
import com.garrilix.common.event.LoginConstants
import com.garrilix.common.event.RainResultEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.redenveloprain.view.RedPacketFallingView
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainFallingViewModel
import com.garrilix.jxjb.ui.dialog.RedFallResultAdDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultAdWithdrawDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinDiffDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinDiffFirstDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinFinishDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultContinueDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultMoneyDiffDialog
import com.garrilix.jxjb.ui.dialog.RedWaitFirstWithdrawDialog
import com.garrilix.jxjb.ui.dialog.RedWaitWithdrawDialog
import com.garrilix.jxjb.ui.dialog.RedWithdrawDialog
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedEnvelopRainFallingBinding
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsHelper
import unnamed.GsonUtil
import unnamed.MainThreadHandler
import unnamed.MethodDescribe
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.TrackHelper
import unnamed.ViewHeightUtils

/**
 * Withdrawal steps share one record, picked the same way in several methods: the withdrawInfo
 * value while useWithdrawInfo is true, otherwise redFallInfo's txInfo. Flags such as isZf, isWx,
 * isVerifyCaptcha and isVerifyPhone are set directly on that object, so a retry through
 * checkWithdrawAmount or submitWechatWithdraw sees the updated flags.
 */
class RedEnvelopRainFallingFragment: BaseVmDbFragment<RedEnvelopRainFallingViewModel, FragmentRedEnvelopRainFallingBinding>() {

    /**
     * Records how the rain ended: 1 when the falling view reports that all envelopes are done, 0
     * when the countdown runs out. The redFallResult observer uses it.
     */
    var currentStep: Int = 0
    /**
     * Counts the remaining plays of the tip animation; starting from 4, the rain data loads after
     * the fourth play ends.
     */
    var animCount = 4

    /**
     * Set once a withdrawal made from the withdrawInfo record succeeds, and reported in
     * RainResultEvent when the view is destroyed.
     */
    private var isWithdrawDone = false
    /**
     * Becomes true when a submitted rain result comes back; finishWithResult returns it to the
     * activity.
     */
    private var finishOneRedRain = false

    var tipAnimation: Animation? = null
    /**
     * Payment channel: 1 is the WeChat path (submitWechatWithdraw, bindAccount with WECHAT) and 2
     * is the Alipay path. It is also passed to PayBindDialog and RedWithdrawDialog.
     */
    var payType = 2
    /**
     * Guards onDestroyView so RainResultEvent is posted at most once.
     */
    private var shouldPostResult = true
    /**
     * Holds the Alipay bind start time until the bind succeeds, then is overwritten with the
     * elapsed time for tracking.
     */
    private var bindStartTime: Long = 0

    override fun layoutId(): Int = R.layout.fragment_red_envelop_rain_falling

    override fun initView(savedInstanceState: Bundle?) {
        // Payment callbacks are registered first so bind results can reach the LiveData that
        // observeWithdraw watches.
        mViewModel.initAlipayCallback(requireActivity())
        mViewModel.initWechatCallback(requireActivity())

        lifecycleActivity?.let {
            StatusBarUtils.setTransparent(it)
            StatusBarUtils.setLightMode(it)
            // Sizes flStatusBar to the status bar height so content sits below the now transparent
            // status bar.
            ViewHeightUtils.setHeight(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(lifecycleActivity))
        }

        // Tapping the time background quits early: it broadcasts FinishRainEvent and closes with
        // the current finishOneRedRain value.
        mDatabind.leftTimeBg.setOnClickListener {
            EventBus.getDefault().post(FinishRainEvent())
            finishWithResult()
        }

        initTipAnimation()
    }

    override fun createObserver() {
        // The rain starts only when redFallInfo emits, which follows loadRedFallingData at the end
        // of the tip animation.
        mViewModel.redFallInfo.observe(this) { bean ->
            Log.e("zhangsan", "\u7ea2\u5305\u96e8\u4fe1\u606f:" + GsonUtil.toJson(bean))
            mDatabind.redTipIv.visibility = View.GONE
            mDatabind.groupRain.visibility = View.VISIBLE
            mDatabind.countDownBg.visibility = View.GONE
            mDatabind.redPacketFallingView.visibility = View.VISIBLE
            // Resets the collected coin total so each round counts from zero; onRedPacketClick
            // adds to it and the result dialogs show it.
            mViewModel.fallingCount = 0
            startRedPacketRain(bean?.isType == 1)
            mViewModel.startCountDown()
        }
        mViewModel.redFallResult.observe(this) {
            finishOneRedRain = true
            // The stored guide flag switches between the server-driven chain (requestUpdateInfo,
            // then handleUpdateInfo) and the fixed ad dialogs; showContinueDialog clears it. For
            // example, with the flag true and the rain ended by falling, requestUpdateInfo(1) is
            // called.
            val isGuide = SpUtils.getBoolean("is_red_sign_in_guide", false)
            Log.e("zhangsan", "\u83b7\u53d6--is-guide:$isGuide")
            if (isGuide) {
                mViewModel.requestUpdateInfo(currentStep)
            } else if (currentStep == 1) {
                showRedResultAdWithdrawDialog(1)
            } else {
                showRedResultAdDialog(0)
            }
        }
        mViewModel.updateInfo.observe(this) {
            handleUpdateInfo()
        }
        mViewModel.withdrawInfo.observe(this) {
            // An emitted withdrawal record switches every later lookup to withdrawInfo instead of
            // txInfo before the amount check runs.
            mViewModel.useWithdrawInfo.value = true
            checkWithdrawAmount()
        }
        mViewModel.countDownTime.observe(this) {
            // -1 marks the end of the countdown; any other value is shown as the remaining count.
            if (it != -1L) {
                mDatabind.tvCountDown.text = it.toString()
            } else {
                // 倒计时结束
                currentStep = 0
                mDatabind.redPacketFallingView.stopFalling()
                mViewModel.submitRedRainResult()
            }
        }
        mViewModel.withdrawCheck.observe(this) {
            // Any value other than 1 skips the withdrawal and requests update info with step 0,
            // which leads to handleUpdateInfo.
            if (it != 1) {
                mViewModel.requestUpdateInfo(0)
            } else {
                checkWithdrawAmount()
            }
        }
        mViewModel.finishPage.observe(this) {
            finishWithResult()
        }
        observeWithdraw()
    }

    private fun observeWithdraw() {
        mViewModel.wechatBindResult.observe(this) {
            // A WechatBean means the WeChat bind succeeded, so the record is marked WeChat-bound
            // and the WeChat withdrawal is retried. Any other value reopens the bind dialog.
            if (it is WechatBean) {
                val withdrawInfo = if (mViewModel.useWithdrawInfo.value == true) mViewModel.withdrawInfo.value else mViewModel.redFallInfo.value?.txInfo
                withdrawInfo?.isWx = true
                ToastHelper.showToast("\u5fae\u4fe1\u7ed1\u5b9a\u6210\u529f")
                submitWechatWithdraw()
            } else {
                showPayBindDialog()
                ToastHelper.showToast("\u7ed1\u5b9a\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01")
            }
        }
        mViewModel.alipayBindResult.observe(this) {
            if (it == 200) {
                // Turns the stored start time into elapsed time; a result of zero or less is
                // tracked as "1". For example, a start of 1000 and a now of 4500 tracks "3500".
                bindStartTime = TimeFormatUtils.now() - bindStartTime
                TrackHelper.track("Alipay-cashout", "1", if (bindStartTime <= 0L) "1" else bindStartTime.toString())
                val withdrawInfo = if (mViewModel.useWithdrawInfo.value == true) mViewModel.withdrawInfo.value else mViewModel.redFallInfo.value?.txInfo
                withdrawInfo?.isZf = true
                ToastHelper.showToast("\u652f\u4ed8\u5b9d\u7ed1\u5b9a\u6210\u529f")
                // With isZf now true, checkWithdrawAmount takes a submit branch instead of asking
                // to bind again.
                checkWithdrawAmount()
            } else {
                TrackHelper.track("Alipay-cashout", "0")
                showPayBindDialog()
                ToastHelper.showToast("\u652f\u4ed8\u5b9d\u7ed1\u5b9a\u5931\u8d25")
            }
        }
        mViewModel.withdrawResult.observe(this) {
            // Read before the branch below resets useWithdrawInfo, so the success path uses the
            // record the withdrawal was made from.
            val withdrawInfo = if (mViewModel.useWithdrawInfo.value == true) mViewModel.withdrawInfo.value else mViewModel.redFallInfo.value?.txInfo
            if (it is WithdrawResult) {
                // A success on the withdrawInfo record switches lookups back to txInfo, sets
                // isWithdrawDone and shows the coin withdrawal dialog. A success on txInfo shows
                // the payment dialog with its amount.
                if (mViewModel.useWithdrawInfo.value == true) {
                    mViewModel.useWithdrawInfo.value = false
                    isWithdrawDone = true
                    showCoinFinishWithdrawDialog()
                } else {
                    showWithdrawSuccessDialog(withdrawInfo?.money?.toDouble())
                }
            } else if (it is YiDunVerifyBean) {
                withdrawInfo?.isVerifyCaptcha = false
                if (payType == 1) {
                    submitWechatWithdraw()
                } else {
                    checkWithdrawAmount()
                }
            } else if (it is RequestFailModel) {
                finishWithResult()
                ToastHelper.showToast(it.errMsg)
            }
        }
        mViewModel.verifyParams.observe(this) {
            // As filled in onRequestPermissionsResult, the list holds either both values or none,
            // so indexes 0 and 1 exist whenever it is non-empty. An empty list falls back to SMS
            // verification.
            if (it.isNotEmpty()) {
                mViewModel.verifyPhoneByToken(it[0], it[1])
            } else {
                mViewModel.verifyPhoneBySms(requireActivity())
            }
        }
        mViewModel.verifyPhoneResult.observe(this) {
            val withdrawInfo = if (mViewModel.useWithdrawInfo.value == true) mViewModel.withdrawInfo.value else mViewModel.redFallInfo.value?.txInfo
            // Phone verification is done: the flag is cleared and the withdrawal is retried the
            // same way as after a captcha.
            withdrawInfo?.isVerifyPhone = false
            if (payType == 1) {
                submitWechatWithdraw()
            } else {
                checkWithdrawAmount()
            }
        }
    }

    private fun initTipAnimation() {
        // Plays the scale animation on redTipIv and restarts it after each end until animCount
        // reaches 0.
        tipAnimation = AnimationUtils.loadAnimation(lifecycleActivity, R.anim.number_scale_anim)
        mDatabind.redTipIv.startAnimation(tipAnimation)

        tipAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // Traced from 4: the first three ends leave 3, 2 and 1, and each replays after
                // 500. At 1 the countdown background is hidden for the last play. The fourth end
                // reaches 0 and loads the rain data 300 later.
                animCount -= 1
                if (animCount == 0) {
                    // Cancelling and detaching the listener stops any further replays before the
                    // data load is posted.
                    tipAnimation?.cancel()
                    tipAnimation?.setAnimationListener(null)
                    mDatabind.redTipIv.clearAnimation()
                    // 倒计时动画结束，开始红包雨
                    MainThreadHandler.postDelayed({
                        mViewModel.loadRedFallingData()
                    }, 300)
                    return
                }
                mDatabind.countDownBg.visibility =
                    if (animCount == 1 || animCount == 0) View.GONE else View.VISIBLE
                MainThreadHandler.postDelayed({
                    // Reads the nullable field, so a replay still pending after onDestroyView
                    // clears tipAnimation does nothing.
                    tipAnimation?.let { mDatabind.redTipIv.startAnimation(it) }
                }, 500)
            }

            override fun onAnimationStart(animation: Animation?) {

            }

        })
    }

    private fun startRedPacketRain(isTypeOne: Boolean) {
        // Starts the falling view and installs the listener that scores taps and ends the round
        // once all envelopes are done.
        mDatabind.redPacketFallingView.startFalling(isTypeOne)
        mDatabind.redPacketFallingView.setOnRedPacketClickListener(object : RedPacketFallingView.OnRedPacketClickListener {
            override fun onFallingFinish(x: Int, y: Int, finished: Boolean) {
                // Runs on the UI thread because the text view is updated here. The view model
                // timer is cancelled before submitting, since the countdown's -1 branch is the
                // other submit path.
                lifecycleActivity?.runOnUiThread {
                    currentStep = 1
                    mDatabind.tvCountDown.text = "0"
                    mViewModel.countDownTimer?.cancel()
                    mViewModel.submitRedRainResult()
                }
            }

            override fun onRedPacketClick(fallingItem: RedPacketFallingView.FallingItem, x: Int, y: Int) {
                val redFallInfo = mViewModel.redFallInfo.value
                // nextInt(10) gives 0 to 9, and values 0 to 6 count as a hit. The !! operators
                // here need random, redFallInfo, maximumAvailable and oneGolds to be non-null.
                var randomNum: Int? = mViewModel.random?.nextInt(10)
                // 达到上限后不再发放金币
                if (mViewModel.fallingCount >= redFallInfo?.maximumAvailable!!) {
                    mViewModel.fallingCount = redFallInfo!!.maximumAvailable!!
                    randomNum = 7
                }
                // 随机数0-6为抢到金币，其余为空
                if (randomNum!! in 0..6) {
                    mViewModel.fallingCount = mViewModel.fallingCount + redFallInfo?.oneGolds!!
                    mDatabind.clickResultView.showResult(
                        fallingItem.width,
                        fallingItem.height,
                        x,
                        y,
                        mViewModel.redFallInfo.value?.oneGolds.toString(),
                        true
                    )
                } else {
                    // A miss shows the result view in its non-hit state with the fixed label.
                    mDatabind.clickResultView.showResult(fallingItem.width, fallingItem.height, x, y, "\u7a7a", false)
                }
            }
        })
    }

    fun showRedResultAdDialog(adType:Int) {
        // Each dialog helper returns without showing anything when there is no activity. Back
        // press and outside taps are disabled, so the dialog is left only through its own
        // controls.
        val activity = lifecycleActivity ?: return
        XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                RedFallResultAdDialog(
                    activity, adType
                ) { _, _ ->
                    finishWithResult()
                }
            )
            .show()
    }

    fun showRedResultAdWithdrawDialog(adType:Int) {
        // Used when the guide flag is off and the rain ended because all envelopes fell; adType 0
        // is used on the timer-end path above.
        val activity = lifecycleActivity ?: return
        XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                RedFallResultAdWithdrawDialog(
                    activity, adType
                ) { _, _ ->
                    finishWithResult()
                }
            )
            .show()
    }

    /** 根据更新信息展示对应的结果弹窗 */
    fun handleUpdateInfo() {
        // Picks one dialog in order: u_gold equal to 100, then chaYuan at most 0.01, then is_type
        // 2 with gold_yu_shu 0, else the first-diff dialog. Numbers that don't parse count as 0,
        // so a chaYuan of "" reaches the second branch. For example, u_gold "40", chaYuan "0.50"
        // and is_type 1 end in showCoinResultDiffFirstDialog. u_gold and chaYuan must be non-null.
        val updateInfo = mViewModel.updateInfo.value
        val uGold = updateInfo?.u_gold!!.toFloatOrNull() ?: 0f
        if (uGold == 100f) {
            showCoinFinishResultDialog()
        } else if ((updateInfo?.chaYuan!!.toFloatOrNull() ?: 0f) <= 0.01f) {
            showCoinDiffResultDialog()
        } else if (updateInfo?.is_type == 2 && updateInfo?.gold_yu_shu == 0) {
            showCoinResultDialog()
        } else {
            showCoinResultDiffFirstDialog()
        }
    }

    @MethodDescribe(
        desc = "\u5c55\u793a\u6b21\u6570",
        key = "jbjl-popup-show",
        name = "redpacketrain-rewarding"
    )
    private fun showCoinFinishResultDialog()  {
        // Shows the total collected this round; closing finishes the screen.
        val activity = lifecycleActivity ?: return
        XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                RedFallResultCoinFinishDialog(
                    activity,
                    mViewModel.fallingCount
                ) {
                    finishWithResult()
                }
            )
            .show()
    }

    //弹红包窗
    fun showCoinResultDialog()  {
        // Read when the dialog is shown, and goldYuan must be non-null. On close, is_type 2 leads
        // to the ad dialog with adType 1; anything else finishes.
        val updateInfo = mViewModel.updateInfo.value
        val activity = lifecycleActivity ?: return

        XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                RedFallResultCoinDialog(
                    activity,
                    mViewModel.fallingCount,
                    updateInfo?.goldYuan!!
                ) {
                    if (updateInfo?.is_type == 2) {
                        showRedResultAdDialog(1)
                    } else {
                        finishWithResult()
                    }
                }
            )
            .show()
    }

    @MethodDescribe(
        desc = "\u5c55\u793a\u6b21\u6570",
        key = "jbjl-popup-show",
        name = "redpacketrain-rewarding"
    )
    fun showCoinResultDiffFirstDialog() {
        // Passes result_gold, goldYuan and whether is_type is 2. Closing moves to the first wait
        // dialog, which then finishes.
        val updateInfo = mViewModel.updateInfo.value
        val activity = lifecycleActivity ?: return
        XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                RedFallResultCoinDiffFirstDialog(
                    activity,
                    mViewModel.fallingCount,
                    updateInfo?.result_gold!!,
                    updateInfo?.goldYuan!!,
                    updateInfo?.is_type == 2
                ) {
                    showWaitWithdrawFirstResultDialog()
                }
            )
            .show()
    }

    @MethodDescribe(
        desc = "\u5c55\u793a\u6b21\u6570",
        key = "jbjl-popup-show",
        name = "redpacketrain-rewarding"
    )
    fun showCoinDiffResultDialog() {
        // Shows the remaining gap chaGold; closing passes it to the wait dialog as an Int, or 0 if
        // it doesn't parse.
        val updateInfo = mViewModel.updateInfo.value
        val activity = lifecycleActivity ?: return
        XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                RedFallResultCoinDiffDialog(
                    activity,
                    mViewModel.fallingCount,
                    updateInfo?.chaGold!!
                ) {
                    showWaitWithdrawResultDialog(updateInfo?.chaGold?.toIntOrNull() ?: 0)
                }
            )
            .show()
    }

    private fun showWaitWithdrawFirstResultDialog()  {
        // Last step of the first-diff chain; closing finishes.
        val activity = lifecycleActivity ?: return
        XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                RedWaitFirstWithdrawDialog(activity) {
                    finishWithResult()
                }
            )
            .show()
    }

    @MethodDescribe(
        desc = "old-new",
        key = "10jinbi-confirm-show",
        name = "redpacketrain-progress"
    )
    private fun showWaitWithdrawResultDialog(chaGold: Int) {
        val activity = lifecycleActivity ?: return
        XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                RedWaitWithdrawDialog(activity, chaGold) {
                    finishWithResult()
                }
            )
            .show()
    }

    fun showMoneyDifferDialog(topMoney: String, totalMoney: String, diffMoney: String, isDiffMoney: Boolean) {
        // Takes the three amounts as given. updateInfo is captured when the dialog is shown; on
        // close, is_type 2 leads to the ad dialog, and anything else finishes.
        val updateInfo = mViewModel.updateInfo.value
        val activity = lifecycleActivity ?: return
        XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                RedFallResultMoneyDiffDialog(activity, topMoney, totalMoney, diffMoney, isDiffMoney) {
                    if (updateInfo?.is_type == 2) {
                        showRedResultAdDialog(1)
                    } else {
                        finishWithResult()
                    }
                }
            )
            .show()
    }

    private fun checkWithdrawAmount() {
        // Picks the next withdrawal step from the amount and isZf. Below 0.3 with isZf false, it
        // asks to bind Alipay. Below 0.3 otherwise, or with isZf true, it verifies and then
        // submits with payType 2. Anything else, such as "1.5" with isZf false or null, offers the
        // channel choice. An unparseable money counts as 0, so "" with isZf null goes to
        // verification and then submits.
        val withdrawInfo = if(mViewModel.useWithdrawInfo.value==true) mViewModel.withdrawInfo.value else mViewModel.redFallInfo.value?.txInfo
        val moneyFloat = withdrawInfo?.money?.toFloatOrNull() ?: 0f
        val remainMoney = moneyFloat
        if (remainMoney < 0.3 && withdrawInfo?.isZf == false) {
            payType = 2
            showPayBindDialog()
        }else  if (remainMoney < 0.3) {
            // A started verification stops here; its result observer calls back into this method
            // or submitWechatWithdraw once the flag is cleared.
            if (checkCaptchaOrPhone()) return
            payType = 2
            mViewModel.submitWithdraw(withdrawInfo?.money.toString(), withdrawInfo?.tid.toString(), "${withdrawInfo?.type}", "2", "${payType}")
        } else if (withdrawInfo?.isZf == true
        ) {
            if (checkCaptchaOrPhone()) return
            payType = 2
            mViewModel.submitWithdraw(withdrawInfo?.money.toString(), withdrawInfo?.tid.toString(), "${withdrawInfo?.type}", "2", "${payType}")

        }else {
            showPayTypeSelectDialog(withdrawInfo?.money!!.toDouble())
        }
    }

    /**
     * 验证图形验证码或手机号验证
     * 返回true表示已发起验证，需中断当前提现流程
     */
    private fun checkCaptchaOrPhone(): Boolean {
        val withdrawInfo = if(mViewModel.useWithdrawInfo.value==true) mViewModel.withdrawInfo.value else mViewModel.redFallInfo.value?.txInfo
        // The captcha is checked before the phone, so a record needing both runs the captcha,
        // re-enters, and then runs the phone check.
        if (withdrawInfo?.isVerifyCaptcha == true) {
            mViewModel.verifyCaptcha(requireActivity(), withdrawInfo.captchaId, withdrawInfo.verifyMode)
            return true
        } else if(withdrawInfo?.isVerifyPhone == true) {
            mViewModel.verifyPhone(requireActivity())
            return true
        }
        return false
    }

    private fun showPayTypeSelectDialog(money: Double?) {
        // A bind is requested only when the chosen channel's flag is explicitly false; a null flag
        // goes straight to submitWechatWithdraw.
        lifecycleActivity?.let { activity ->
            XPopup.Builder(activity)
                .asCustom(
                    WithdrawSelectPayTypeDialog(
                        activity, money!!
                    ) { type ->
                        payType = type
                        val withdrawInfo = if(mViewModel.useWithdrawInfo.value==true) mViewModel.withdrawInfo.value else
                            mViewModel.redFallInfo.value?.txInfo
                        if ((payType == 2 && withdrawInfo?.isZf == false) || (payType == 1 && withdrawInfo?.isWx == false)) {
                            showPayBindDialog()
                        } else {
                            submitWechatWithdraw()
                        }
                    }
                ).show()
        }
    }

    /**
     * 提交微信提现
     */
    private fun submitWechatWithdraw() {
        // Verification gates the submit; the observer that clears a flag calls back here when
        // payType is 1.
        if (checkCaptchaOrPhone()) return
        payType = 1
        val withdrawInfo = if(mViewModel.useWithdrawInfo.value==true) mViewModel.withdrawInfo.value else mViewModel.redFallInfo.value?.txInfo
        // A null money or tid becomes the text "null" through toString.
        mViewModel.submitWithdraw(withdrawInfo?.money.toString(), withdrawInfo?.tid.toString(), "${withdrawInfo?.type}", "2", "${payType}")
    }

    /** 结束页面，并返回是否完成了一轮红包雨 */
    private fun finishWithResult() {
        // The extra carries finishOneRedRain, which is true only after redFallResult has emitted;
        // nothing happens without an activity.
        val activity = lifecycleActivity ?: return
        val intent = Intent().apply {
            putExtra("is_finish_one_red_rain", finishOneRedRain)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    private fun showCoinFinishWithdrawDialog() {
        // Follows a successful withdrawal from withdrawInfo. A callback type of 0 finishes; any
        // other type opens the saved ke_fu_url in WebViewActivity and doesn't finish.
        val activity = lifecycleActivity ?: return
        XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(RedWithdrawDialog(activity, payType) { type ->
                if (type == 0) {
                    finishWithResult()
                } else {
                    val url = SpUtils.getString("ke_fu_url", "")
                    WebViewActivity.launch(context, url, "\u5ba2\u670d", false)
                }
            })
            .show()
    }

    private fun showWithdrawSuccessDialog(money: Double?) {
        // Tracks by channel, then builds the payment dialog with withdraw type 0 for payType 2 and
        // 1 otherwise. A null money shows as "null", and closing finishes.
        trackPayPopupEvent(if (payType == 2) "\u5230\u8d26\u5f39\u7a97-\u652f\u4ed8\u5b9d" else "\u5230\u8d26\u5f39\u7a97-\u5fae\u4fe1")
        val activity = lifecycleActivity ?: return
        val builder = XPopup.Builder(activity)
        builder.shadowBgColor(Color.parseColor("#cc000000"))
        val build = MakePaymentDialog.Build()
        build.setAd(false, "")
        build.setWithdrawType(if (payType != 2) 1 else 0)
        build.setTip("")
        build.setTitle("\u989d\u5916\u63d0\u73b0\u5956\u52b1")
        build.setListener {
            finishWithResult()
        }
        val view = build.build(activity, money.toString())
        builder.asCustom(view)
        view.show()
    }

    fun showPayBindDialog() {
        val activity = lifecycleActivity ?: return
        // The chosen type routes the bind: 2 records the start time and starts Alipay binding, and
        // anything else binds WeChat. Results return through alipayBindResult or wechatBindResult.
        XPopup.Builder(activity).asCustom(PayBindDialog(activity, payType, { type ->
            trackPayPopupEvent("\u6253\u6b3e\u5931\u8d25-\u7acb\u5373\u7ed1\u5b9a")
            // 绑定支付宝
            if (type == 2) {
                bindStartTime = TimeFormatUtils.now()
                mViewModel.startAlipayBind()
                // 绑定微信
            } else {
                mViewModel.bindAccount(LoginConstants.WECHAT)
            }
        }, {
            trackPayPopupEvent("\u6253\u6b3e\u5931\u8d25-\u5173\u95ed")
        })).show()
    }

    fun trackPayPopupEvent(desc: String) {
        // Sends only when useWithdrawInfo is exactly false; true or null sends nothing.
        if (mViewModel.useWithdrawInfo.value == false) {
            AnalyticsHelper.trackEvent(
                AnalyticsPages.appContext,
                "redpacketrain-rewarding",
                "txjl-popup-show",
                desc
            )
        }
    }

    fun showContinueDialog(money: String, hasTimes: Boolean) {
        // Clearing the guide flag makes the next redFallResult use the fixed ad dialogs instead of
        // requestUpdateInfo.
        SpUtils.put("is_red_sign_in_guide", false)

        Log.e("zhangsan","\u662f\u5426\u5728\u5bfc\u822a--\u8bbe\u7f6e\u4e3afalse")
        val activity = lifecycleActivity ?: return
        XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(RedFallResultContinueDialog(activity, money, hasTimes) {
                finishWithResult()
            })
            .show()
    }

    override fun onDestroyView() {
        // Posts the result event once, with isWithdrawDone; dropping the animation keeps pending
        // replays from restarting it.
        TrackHelper.reset()
        super.onDestroyView()
        if (shouldPostResult) {
            EventBus.getDefault().post(RainResultEvent(isWithdrawDone))
            shouldPostResult = false
        }
        tipAnimation?.setAnimationListener(null)
        tipAnimation = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1000 fetches YiDunAuthUtil parameters. The callback sets verifyParams in
        // both cases, with both values or an empty list, which the verifyParams observer turns
        // into token or SMS verification.
        when(requestCode) {
            1000 -> {
                // 获取易盾参数
                YiDunAuthUtil.getInstance().requestLogin { yidunParam, yidunSecId ->
                    val lists = mutableListOf<String>()
                    if (yidunParam.isNotEmpty() && yidunSecId.isNotEmpty()) {
                        lists.add(yidunParam)
                        lists.add(yidunSecId)
                        mViewModel.verifyParams.value = lists
                    } else {
                        mViewModel.verifyParams.value = lists
                    }
                }
            }
        }
    }

}
