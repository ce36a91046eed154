/*
 * Drives the home screen of a challenge game: it observes LiveData streams from
 * AnswerHomeViewModel and turns each result into UI updates, XPopup dialogs, fly animations and
 * countdowns. refreshHomeData asks the view model for home data, handleHomeData stores the payload
 * in homeResult, and updateHomeUi reads bmCgStatus, lives and timer values from it to lay out the
 * screen and start CountDownTimers whose onFinish calls refreshHomeData again. Most popups are
 * built once and cached in fields; the answer-result and limited-activity popups are rebuilt on
 * each call. The flags firstLoad, hasRefreshed and needRefresh coordinate onResume and
 * setUserVisibleHint, so the first visible show triggers one refresh and a return from another
 * screen triggers another. All timers are cancelled in onDestroyView.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.animation.Animator
import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.garrilix.answer.R
import com.garrilix.answer.anim.AnimManager
import com.garrilix.answer.databinding.FramentAnswerHomeBinding
import com.garrilix.answer.databinding.ItemRollingInfoBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.RankDialog
import com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog
import com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AnalyticsPages
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.LoginStateListener
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.common.utils.ali.AliAuthHelper
import com.garrilix.common.webview.WebActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.AnalyticsHelper
import unnamed.BgMusicManager
import unnamed.DelayedTask
import unnamed.DpUtils
import unnamed.MainThreadHandler
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.ViewHeightUtils
import unnamed.onClick

/**
 * Also acts as a LoginStateListener: initView registers it and onDestroyView unregisters it, and
 * onLoginSuccess refreshes home data only when ClickThrottle reports a logged-in user.
 */
class AnswerHomeFragment : BaseVmDbFragment<AnswerHomeViewModel, FramentAnswerHomeBinding>(),
    LoginStateListener {

    //返回页面时是否需要刷新
    private var needRefresh = false

    //是否已刷新过首页数据
    private var hasRefreshed = false

    //是否首次进入页面
    private var firstLoad = true

    /**
     * onCreateView sets this back to true; updateHomeUi starts background music on the first home
     * result after that and then clears it.
     */
    private var isFirstData = true

    /**
     * Guards the one-time challenge-popup check in updateHomeUi. Unlike the other flags it is not
     * reset in onCreateView, so it holds for the life of the fragment instance.
     */
    private var hasLoadedOnce: Boolean = false

    /**
     * Last non-null home payload. handleHomeData keeps the previous value when a response carries
     * no data, so a failed refresh does not blank the state that dialogs, click handlers and
     * animation callbacks read.
     */
    private var homeResult: AnswerHomeBean.Result? = null

    // 红包动画管理器
    private var redPacketAnimManager: AnimManager? = null

    /**
     * Built on first use in showLiveGainAnim and reused afterwards.
     */
    private var liveAnimManager: AnimManager? = null

    // 挑战动画管理器
    private var challengeAnimManager: AnimManager? = null

    // 签到弹窗
    private var signInPopup: BasePopupView? = null

    // 排行榜弹窗
    private var rankPopup: BasePopupView? = null

    // 游戏任务弹窗
    private var gameTaskPopup: BasePopupView? = null

    // 安全验证弹窗
    private var securityPopup: BasePopupView? = null

    // 能量耗尽弹窗
    private var energyOverPopup: BasePopupView? = null

    /**
     * Replaced on every showAnswerResultPopup call, so this holds only the latest result popup.
     */
    private var answerResultPopup: BasePopupView? = null

    /**
     * Built once; handleWithdrawResult dismisses it whatever the outcome.
     */
    private var selectWithdrawPopup: BasePopupView? = null

    /**
     * Rebuilt on each showLimitedActivityDialog call. It is dismissed when the fragment stops
     * being visible and after a successful sign-up in handleCgSuccess.
     */
    private var limitedActivityPopup: BasePopupView? = null

    /**
     * Inflated in initRotateAnimator; setYuanTipVisible pauses and resumes it rather than
     * restarting it.
     */
    private var yuanTipAnimator: Animator? = null

    /**
     * Set in updateHomeUi when the first successful load opened a challenge popup. The dismiss
     * callbacks of the limited-activity and result popups then request the challenge status once
     * and clear it.
     */
    private var shouldReloadOnDismiss = false

    /**
     * Set when the challenge countdown finishes. The next successful home result reporting no
     * remaining time clears it and picks the follow-up action.
     */
    private var waitingCgEnd = false

    // 闯关剩余时间倒计时
    private var cgCountDown: CountDownTimer? = null
    /**
     * Copied from cgingInfo.sjjsb_time when bmCgStatus is 2, then decremented once per live-timer
     * tick while that timer was started with isPlayLiveTip1 true, stopping at zero.
     */
    private var sjjsbSeconds: Int = 0
    private var liveTimer: CountDownTimer? = null
    /**
     * Runs for cgadopt seconds and only triggers a home refresh when it ends.
     */
    private var adoptTimer: CountDownTimer? = null

    /**
     * Returns true only when homeResult exists and bmCgStatus is 1. In that case a positive
     * bm_count asks the view model for user info, while a zero or null count logs an event and
     * shows the limited-activity dialog. For any other status, or before home data arrives, it
     * does nothing and returns false so callers fall through to their own action.
     */
    private fun tryShowCgPopup(): Boolean {
        val status = homeResult?.bmCgStatus ?: 0
        val home = homeResult ?: return false
        if (status != 1) return false
        val bmCount = home.bm_count ?: 0
        if (bmCount > 0) {
            mViewModel.requestUserInfo()
        } else {
            AnalyticsHelper.instance().onEvent(AnalyticsPages.CG, "cgpg_qycgpopup_show")
            showLimitedActivityDialog()
        }
        return true
    }

    /**
     * Shared entry point for the main challenge button and the task dialog's challenge button: the
     * fly animation runs only when tryShowCgPopup handled nothing, for example with bmCgStatus 2
     * or 3.
     */
    fun startChallengeAnimIfReady() {
        if (tryShowCgPopup()) return
        startChallengeAnim(mDatabind.includeHomeTopBar.ivChallenge)
    }

    /** 挑战闯关动画 */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun startChallengeAnim(view: View?) {
        if (!ClickThrottle.isClick() || view == null) return

        if (lifecycleActivity == null) {
            return
        }
        // The manager is built with the first view passed in and reused afterwards, so a later
        // call with a different view keeps the original source.
        if (challengeAnimManager == null) {
            val animBuilder = AnimManager.AnimBuilder().apply {
                setActivity(lifecycleActivity!!)
                setDuration(600L)
                setModule(AnimManager.AnimModule.SMALL)
                setView(view)
                setTarget(mDatabind.ivChallengeAnim)
                setListener(object : AnimManager.AnimListener {
                    override fun onAnimStart(animManager: AnimManager) {

                    }

                    // The next screen is chosen from homeResult when the animation lands. Unless
                    // bmCgStatus is 2, zero or missing lives opens the energy-over dialog instead.
                    // Otherwise needRefresh is set so onResume reloads on return; status 2 opens
                    // AnswerQYActivity and any other status replaces the content with
                    // AnswerIdiomNewFragment. Example: status 3 with 0 lives shows the energy
                    // dialog, while status 2 with 0 lives still opens AnswerQYActivity.
                    override fun onAnimEnd(animManager: AnimManager) {
                        challengeAnimManager?.cancel()
                        // 非闯关状态且生命不足时弹出能量耗尽弹窗
                        val cgStatus = homeResult?.bmCgStatus
                        val isPassed = cgStatus == 2
                        if (!isPassed && (homeResult?.live?.lives ?: 0) <= 0) {
                            showEnergyOverDialog()
                            return
                        }
                        needRefresh = true
                        if (homeResult?.bmCgStatus == 2) {
                            AnalyticsHelper.instance().onEvent(AnalyticsPages.CG, "cgpg_qycganswer_ready")
                        }
                        if (homeResult?.bmCgStatus == 2) {

                            startActivity(Intent(lifecycleActivity, AnswerQYActivity::class.java))
                        } else {
                            BaseReplaceFragmentActivity.replaceFragment(AnswerIdiomNewFragment(), lifecycleActivity)
                        }
                    }
                })
                setImageUrl("animImgUrl")
            }
            challengeAnimManager = animBuilder.build()
        }
        challengeAnimManager?.start()
    }

    /** 领取生命动画 */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLiveGainAnim(view: View?) {
        // Flies icons from the source view to the challenge icon in a burst of five starts, at 0,
        // 100, 200, 300 and 400 ms. Each animation end posts stopAllAnims 2 seconds later, which
        // cancels every manager, including the red packet and challenge ones.
        if (isDetachedViewGroup() || view == null) return

        if (lifecycleActivity == null) {
            return
        }
        if (liveAnimManager == null) {
            val animBuilder = AnimManager.AnimBuilder().apply {
                setActivity(lifecycleActivity!!)
                setModule(AnimManager.AnimModule.SMALL)
                setView(view)
                setTarget(mDatabind.includeHomeTopBar.ivChallenge)
                setListener(object : AnimManager.AnimListener {
                    override fun onAnimStart(animManager: AnimManager) {}
                    override fun onAnimEnd(animManager: AnimManager) {
                        MainThreadHandler.postDelayed(
                            object : DelayedTask {
                                override fun run() {
                                    stopAllAnims()
                                }
                            },
                            2000
                        )
                    }
                })
                setImageUrl("")
                setDuration(1000)
            }
            liveAnimManager = animBuilder.build()
        }
        startLiveGainAnim()
        scheduleLiveAnim(100L)
        scheduleLiveAnim(200L)
        scheduleLiveAnim(300L)
        scheduleLiveAnim(400L)
    }

    /** 红包飞入动画 */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showRedPacketAnim(view: View?) {
        if (isDetachedViewGroup() || view == null) return

        if (lifecycleActivity == null) {
            return
        }
        if (redPacketAnimManager == null) {
            val animBuilder = AnimManager.AnimBuilder().apply {
                setActivity(lifecycleActivity!!)
                setModule(AnimManager.AnimModule.SMALL)
                setView(view)
                setTarget(mDatabind.includeHomeTopBar.ivRedPacketTop)
                setListener(object : AnimManager.AnimListener {
                    override fun onAnimStart(animManager: AnimManager) {}
                    override fun onAnimEnd(animManager: AnimManager) {
                        MainThreadHandler.postDelayed(
                            object : DelayedTask {
                                override fun run() {
                                    stopAllAnims()
                                }
                            },
                            2000
                        )
                    }
                })
                setImageUrl("red")
                setDuration(1000)
            }
            redPacketAnimManager = animBuilder.build()
        }

        // Same burst as the live-gain animation, aimed at the top-bar red packet icon; each
        // delayed start re-checks isDetachedViewGroup, so starts that fall after the view is
        // destroyed are dropped.
        startRedAnim()
        scheduleRedAnim(100)
        scheduleRedAnim(200)
        scheduleRedAnim(300)
        scheduleRedAnim(400)
    }

    //执行动画
    private fun startLiveGainAnim() {
        // Re-checked on each delayed run because the view can be destroyed during the 400 ms
        // burst.
        if (isDetachedViewGroup()) return
        liveAnimManager?.start()
    }

    //调度动画任务
    private fun scheduleLiveAnim(delay: Long) {
        // Posted through MainThreadHandler, so each start runs on the main thread after the given
        // delay.
        MainThreadHandler.postDelayed(
            object : DelayedTask {
                override fun run() {
                    startLiveGainAnim()
                }
            },
            delay
        )
    }

    private fun startRedAnim() {
        if (isDetachedViewGroup()) return
        redPacketAnimManager?.start()
    }

    //调度动画任务
    private fun scheduleRedAnim(delay: Long) {
        MainThreadHandler.postDelayed(
            object : DelayedTask {
                override fun run() {
                    startRedAnim()
                }
            },
            delay
        )
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSignInPopup(dailyGold: List<AnswerSignInBean.Result.Daily_gold>?) {
        // The popup is created once with the first dailyGold list; later calls show the cached
        // instance without passing it the new list.
        if (lifecycleActivity == null) {
            return
        }
        AnalyticsHelper.instance().onEvent(AnalyticsPages.CG, "cgpg_signmoneypopup_show")
        if (signInPopup == null) {
            val builder = createPopupBuilder().apply {
                maxWidth(ScreenUtils.getScreenWidth(context) - DpUtils.dp(40))
            }

            signInPopup = builder.asCustom(
                AnswerHomeSignInDialog(
                    lifecycleActivity!!,
                    mViewModel,
                    dailyGold
                )
            )
        }
        signInPopup?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showRankDialog() {
        if (lifecycleActivity == null) {
            return
        }
        // Cached after the first call; the dialog gets the view model and loads its own data
        // through it.
        if (rankPopup == null) {
            val builder = createPopupBuilder().apply {
                maxWidth(ScreenUtils.getScreenWidth(context) - DpUtils.dp(40))
            }

            rankPopup = builder.asCustom(
                RankDialog(
                    lifecycleActivity!!,
                    mViewModel
                )
            )
        }
        rankPopup?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        if (lifecycleActivity == null) {
            return
        }
        // Rebuilt on every call and stored in the field, at full screen width rather than the 40
        // dp inset the other dialogs use.
        val builder = createPopupBuilder().apply {
            maxWidth(ScreenUtils.getScreenWidth(context))
        }

        limitedActivityPopup = builder.asCustom(
            LimitedActivityDialog(
                lifecycleActivity!!,
                object : LimitedActivityDialog.LimitedActivityListener {
                    override fun onGoClick() {
                        AnalyticsHelper.instance()
                            .onEvent(AnalyticsPages.CG, "cgpg_qycgpopup_click")
                        // handleCgSuccess dismisses this popup when toastData later delivers "1".
                        mViewModel.requestChallenge()
                    }

                    override fun onRuleClick() {
                        // An empty or null rules link shows a toast instead of opening
                        // WebActivity; the web page is asked for a transparent title bar.
                        val rulesUrl = homeResult?.ctivity_rules_link
                        if (!TextUtils.isEmpty(rulesUrl)) {
                            val intent = Intent(context, WebActivity::class.java)
                            val bundle =
                                bundleOf("web_url" to rulesUrl, "web_titlebar_bg_is_alpha" to true)
                            intent.putExtras(bundle)
                            lifecycleActivity?.startActivity(intent)
                        } else {
                            ToastHelper.showToast("暂无链接")
                        }
                    }

                    // One-shot status reload armed by the first successful home load in
                    // updateHomeUi.
                    override fun onDismissed() {
                        if (shouldReloadOnDismiss) {
                            mViewModel.requestCgStatus()
                            shouldReloadOnDismiss = false
                        }
                    }
                }
            )
        )
        limitedActivityPopup?.show()
    }


    /*闯关领取免费生命*/
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (lifecycleActivity == null) {
            return
        }
        // Built once; its action asks the view model for free energy, and handleTakeLivesResult
        // dismisses it when takeLivesData arrives.
        if (energyOverPopup == null) {
            val builder = createPopupBuilder().apply {
                maxWidth(ScreenUtils.getScreenWidth(context) - DpUtils.dp(40))
            }
            energyOverPopup = builder.asCustom(EnergyOverDialog(lifecycleActivity!!) {
                mViewModel.takeEnergy()
            })
        }
        energyOverPopup?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSecurityDialog() {
        if (lifecycleActivity == null) {
            return
        }
        // Built once, with the soft keyboard opening automatically and the popup moving up above
        // it, capped at the screen height.
        if (securityPopup == null) {
            val builder = createPopupBuilder().apply {
                autoOpenSoftInput(true)
                moveUpToKeyboard(true)
                maxHeight(ScreenUtils.getScreenHeight(lifecycleActivity))
            }

            securityPopup = builder.asCustom(SecurityVerificationDialog(lifecycleActivity!!, mViewModel))
        }

        securityPopup?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSelectWithdrawDialog() {
        if (lifecycleActivity == null) {
            return
        }
        // Built once and reused for every withdraw attempt, including the one after phone binding
        // succeeds.
        if (selectWithdrawPopup == null) {
            val builder = createPopupBuilder().apply {
                maxWidth(ScreenUtils.getScreenWidth(context) - DpUtils.dp(40))
            }
            selectWithdrawPopup = builder.asCustom(
                SelectWithdrawWayDialog(
                    lifecycleActivity!!,
                    mViewModel
                )
            )
        }

        selectWithdrawPopup?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showAnswerResultPopup(
        type: Int,
    ) {
        if (lifecycleActivity == null) {
            return
        }
        // A new result popup is built on every call, because type and the current challengeData
        // value are fixed when it is constructed. One that reports isShow is dismissed
        // first.
        if (answerResultPopup?.isShow == true) {
            answerResultPopup?.dismiss()
        }

        val builder = createPopupBuilder()


        // 弹窗按钮点击回调
        val handleDialogResult: (Int) -> Unit = { clickType: Int ->
            when (clickType) {
                // Click type 0 requests the challenge again. Type 1 starts a withdraw: it goes
                // through phone verification first only when homeResult says bind_phone is false,
                // so a null bind_phone goes straight to the withdraw-way dialog.
                0 -> mViewModel.requestChallenge()
                1 -> {
                    AnalyticsHelper.instance()
                        .onEvent(AnalyticsPages.CG, "qytxpopup_click")
                    if (homeResult?.bind_phone == false) {
                        showSecurityDialog()
                    } else {
                        showSelectWithdrawDialog()
                    }
                }
            }
        }

        // 弹窗关闭回调
        val handleDismiss: () -> Unit = {
            if (shouldReloadOnDismiss) {
                // Same one-shot status reload as the limited-activity dialog's dismiss callback.
                mViewModel.requestCgStatus()
                shouldReloadOnDismiss = false
            }
        }

        // 创建 AnswerResultDialog 实例
        val answerResultDialog = AnswerResultDialog(
            lifecycleActivity!!,
            type,
            mViewModel.challengeData().value,
            handleDialogResult,
            handleDismiss
        )

        // 使用 asCustom 包装并显示
        answerResultPopup = builder.asCustom(answerResultDialog)
        answerResultPopup?.show()
    }

    /** 处理每日签到数据 */
    private fun handleDailySignIn(result: AnswerSignInBean.Result?) {
        // Shows the sign-in popup unless signing is finished or today's entry is already signed.
        // Today's entry is the first daily_gold item whose is_today is true; with no such item the
        // popup still shows. Example: a today item with is_signed 1 returns early, while is_signed
        // 0 or null shows the popup.
        if (isDetachedViewGroup() || result == null) return
        if (result.signed_finish == true) {
            return
        }
        val list = result.daily_gold?.filter { it.is_today == true }
        if (!list.isNullOrEmpty() && list[0].is_signed == 1) {
            return
        }
        showSignInPopup(result.daily_gold)
    }

    /** 处理点击挑战按钮 */
    private fun onChallengeButtonClick(view: View) {
        // After the login check, the preference flag is set to true; updateHomeUi resets it to
        // false on any successful load whose status is not 3.
        if (!ClickThrottle.checkLogin()) {
            return
        }
        SpUtils.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
        startChallengeAnimIfReady()
    }
    
    /** 处理挑战结果 */
    private fun handleChallengeResult(result: AnswerQYResultBean.Result?) {
        if (isDetachedViewGroup() || result == null) return
        // Only bm_cg_status 2 and 5 open the result popup, as type 0 and type 1 respectively; any
        // other value is ignored.
        when (result.bm_cg_status) {
            2 -> showAnswerResultPopup(0)
            5 -> showAnswerResultPopup(1)
        }
    }
    
    /** 处理支付宝授权信息 */
    private fun handleAlipayAuthResult(result: AlipayAuthBean.Result?) {
        if (isDetachedViewGroup() || result == null || lifecycleActivity == null) return
        // A null auth_str is passed as an empty string. Success refreshes the home data and
        // failure does nothing.
        AliAuthHelper.authAlipay(
            lifecycleActivity!!,
            result.auth_str ?: "",
            { refreshHomeData() },
            { }
        )
    }

    /** 处理提现结果 */
    private fun handleWithdrawResult(success: Boolean) {
        if (isDetachedViewGroup()) return
        // The withdraw-way popup is dismissed whatever the outcome. gpNoWithdraw is hidden only
        // on success.
        selectWithdrawPopup?.dismiss()
        if (success) {
            ToastHelper.showToast(getString(R.string.apply_withdraw_success))
            mDatabind.gpNoWithdraw.gone()
        }
    }
    /** 处理绑定手机结果 */
    private fun handleBindPhoneResult(success: Boolean) {
        // Marks the cached data as phone-bound, so the next withdraw click in the result popup
        // skips verification, then moves straight on to choosing the withdraw way.
        if (!success) return
        homeResult?.bind_phone = true
        securityPopup?.dismiss()
        showSelectWithdrawDialog()
    }
    /** 处理免费领取生命 */
    private fun handleTakeLivesResult(
        result: TakeLivesBean.Result?
    ) {
        // The energy popup closes on any result, null included. Only a non-null result reloads
        // data, plays the live-gain animation from the red packet view and shows the success
        // toast.
        energyOverPopup?.dismiss()
        if (result != null) {
            refreshHomeData()
            showLiveGainAnim(mDatabind.ivRedPacket)
        }

        if (result != null) {
            ToastHelper.showToast("免费领能量成功")
        }
    }

    /** 处理轮播信息 */
    private fun handleRollingResult(result: AnswerRollingBean.Result?) {
        if (isDetachedViewGroup() || result == null) return
        showRollingInfo(result)
    }
    /** 处理报名结果 */
    private fun handleCgSuccess(type: String?) {
        // Only type "1" counts as a successful sign-up. The cached status is set to 2 before the
        // refresh returns, so the challenge animation's end callback opens AnswerQYActivity even
        // if fresh data has not arrived yet. Calling startChallengeAnim directly also skips the
        // tryShowCgPopup check.
        if (isDetachedViewGroup() || type != "1") return
        limitedActivityPopup?.dismiss()
        homeResult?.bmCgStatus = 2
        refreshHomeData()
        startChallengeAnim(mDatabind.includeHomeTopBar.ivChallenge)
    }

    /** 处理签到结果 */
    private fun handleSignInResult(result: SignInResultBean.Result?) {
        // A null result, or a detached view, shows the failure toast. On success the popup closes,
        // data reloads, the scroll view moves smoothly to the top and the red packet animation
        // starts.
        if (isDetachedViewGroup() || result == null) {
            ToastHelper.showToast("签到失败！")
        } else {
            signInPopup?.dismiss()
            refreshHomeData()
            mDatabind.scrollView.smoothScrollTo(0, 0)
            showRedPacketAnim(mDatabind.ivRedPacket)
        }

    }


    /** 处理首页结果 */
    @SuppressLint("SetTextI18n")
    private fun handleHomeData(result: ApiResponse<AnswerHomeBean.Result>?) {
        // Stops the swipe spinner for any response, failures included. The raw response goes to
        // the binding, homeResult keeps older data when the new data is null, and updateHomeUi
        // acts on the status only when it is SUCCESS.
        mDatabind.refreshLayout.isRefreshing = false
        mDatabind.homeResponse = result
        homeResult = result?.data ?: homeResult
        updateHomeUi(result)
    }

    /**
     * Replaces any running countdown. Each tick rewrites the remaining-time label in whole
     * seconds; for example, 90500 ms left is shown as formatCountDown(90). On finish it sets
     * waitingCgEnd and reloads, so updateHomeUi can react once remainingTime reaches zero.
     */
    private fun startCgCountDown(timerTime: Long) {
        cancelCgCountDown()
        cgCountDown = object : CountDownTimer(timerTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                mDatabind.includePassProgressBar.tvRemainingTime.text = Html.fromHtml(
                    "剩余时间:<font color='#F0393A'>${
                        TimeFormatUtils.formatCountDown(millisUntilFinished / 1000)
                    }</font>",
                    Html.FROM_HTML_MODE_LEGACY
                )
            }

            override fun onFinish() {
                waitingCgEnd = true
                cancelCgCountDown()
                refreshHomeData()
            }
        }
        cgCountDown?.start()
    }

    private fun cancelCgCountDown() {
        cgCountDown?.cancel()
    }

    /**
     * Counts down to the next life, updating the top bar each second and keeping countDownMillis
     * in step. When it ends the home data reloads, and updateHomeUi restarts the timer if the new
     * next_live_time is still positive.
     */
    private fun startLiveCountDown(millisUntilFinished1: Long,isPlayLiveTip1:Boolean) {
        cancelLiveTimer()
        countDownMillis = millisUntilFinished1
        liveTimer = object : CountDownTimer(millisUntilFinished1, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                countDownMillis = millisUntilFinished
                mDatabind.includeHomeTopBar.tvNextLiveTime.text =
                    TimeFormatUtils.formatLiveTime(millisUntilFinished / 1000)
                if (isPlayLiveTip1 && sjjsbSeconds > 0) {
                    sjjsbSeconds--
                }
            }

            override fun onFinish() {
                cancelLiveTimer()
                refreshHomeData()
            }
        }
        liveTimer?.start()
    }
    private fun cancelLiveTimer() {
        liveTimer?.cancel()
    }

    /**
     * Mirrors the live timer's remaining milliseconds; it is set at start and on each tick.
     */
    private var countDownMillis: Long = 0

    private fun startAdoptTimer(millisUntilFinished: Long) {
        cancelAdoptTimer()
        adoptTimer = object : CountDownTimer(millisUntilFinished, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                cancelAdoptTimer()
                refreshHomeData()
            }
        }
        adoptTimer?.start()
    }
    // 加载提示文字的旋转动画
    private fun initRotateAnimator() {
        // Loaded once from initView but not started here; setYuanTipVisible starts it the first
        // time the tip is shown.
        yuanTipAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.repeat_infinite_rotate_y_10_dp
        ).apply {
            // 绑定目标View
            setTarget(mDatabind.tvThousandsYuanTip)
        }
    }

    /**
     * Runs on the first visible onResume and then each time setUserVisibleHint reports the page as
     * visible. Only its first call after a view is created refreshes data, because hasRefreshed is
     * reset in onCreateView.
     */
    private fun onPageShown() {
        AnalyticsHelper.instance().onPageStart(null, "cghomepage_view")
        AnalyticsHelper.instance().onEvent(AnalyticsPages.CG, "cgpg_ready")
        // 只在页面首次显示时刷新数据
        if (!hasRefreshed) {
            refreshHomeData()
            hasRefreshed = true
        }
        // Until the first home result exists there is nothing to resume; updateHomeUi then starts
        // the music and runs the popup check itself.
        if (homeResult == null) return
        if (!mDatabind.vfRollingInfo.isFlipping) {
            mDatabind.vfRollingInfo.startFlipping()
        }

        tryShowCgPopup()
        BgMusicManager.play()
    }


    /**
     * The spinner is forced off after 4 seconds even if no response arrives; a response stops it
     * sooner in handleHomeData.
     */
    private fun onSwipeRefresh() {
        mDatabind.root.postDelayed({
            finishRefreshing()
        }, 4000)
        refreshHomeData()
    }

    /**
     * 初始化点击事件
     */
    private fun initClickListeners() {
        mDatabind.includeHomeTopBar.apply {
            ivSwitchBg.onClick {
                // Flips the stored preference, which defaults to on, and applies the new state
                // immediately.
                val isOpen = !SpUtils.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
                SpUtils.putBoolean("KEY_OPEN_ANSWER_MUSIC", isOpen)
                updateMusicState(isOpen)
            }
            stvRule.onClick {
                val rulesUrl = homeResult?.ctivity_rules_link
                // Same link check as the limited-activity rule button, but this page gets a fixed
                // title instead of a transparent title bar.
                if (!TextUtils.isEmpty(rulesUrl)) {
                    val intent = Intent(context, WebActivity::class.java)
                    val bundle = bundleOf("web_url" to rulesUrl, "web_title" to "闯关活动规则")
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    ToastHelper.showToast("暂无链接")
                }
            }
        }

        mDatabind.ivStartUp.setOnClickListener {
            onChallengeButtonClick(it)
        }
        mDatabind.refreshLayout.setOnRefreshListener {
            onSwipeRefresh()
        }
        mDatabind.includeHomeTopBar.toTxIv.onClick {
            // Lets onResume reload the home data when the user comes back from the wallet screen.
            needRefresh = true
            AnalyticsHelper.instance().onEvent(AnalyticsPages.CG, "cgpg_cashenter_click")
            BaseReplaceFragmentActivity.replaceFragment(UserWalletFragment(), lifecycleActivity)
        }

        mDatabind.lavUnWithdraw.onClick {
            AnalyticsHelper.instance().onEvent(AnalyticsPages.CG, "qytxpopup_show")
            // Opens the result popup as type 0, so its buttons behave as they do after a status-2
            // challenge result.
            showAnswerResultPopup(0)
        }

        mDatabind.lavTask.onClick {
            // The guide hint is hidden the first time the task button is tapped, and the stored
            // flag keeps later taps from doing it again.
            if (!SpUtils.getBoolean("KEY_ANSWER_TASK_GUIDE", false)) {
                SpUtils.putBoolean("KEY_ANSWER_TASK_GUIDE", true)
                mDatabind.lavTaskLookup.gone()
            }
            AnalyticsHelper.instance().onEvent(AnalyticsPages.CG, "cgpg_task_click")
            showGameTaskDialog()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showGameTaskDialog() {

        if (lifecycleActivity == null) {
            return
        }
        // Built once, sliding in from the bottom, draggable and not closed by Back. Its four
        // callbacks, in order: start the challenge as the main button does, open the wallet with a
        // refresh on return, refresh data and optionally play the red packet animation, and
        // re-request the challenge status.
        if (gameTaskPopup == null) {
            val context = context
            val builder = XPopup.Builder(context).apply {
                popupAnimation(PopupAnimation.TranslateFromBottom)
                dismissOnBackPressed(false)
                enableDrag(true)
                maxWidth(ScreenUtils.getScreenWidth(context))
            }
            gameTaskPopup = builder.asCustom(
                GameTaskDialog(
                    lifecycleActivity!!,
                    mViewModel,
                    {
                        AnalyticsHelper.instance().onEvent(AnalyticsPages.CG, "cgtasklist_cgbutton_click")
                        SpUtils.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                        startChallengeAnimIfReady()
                    },
                    {
                        needRefresh = true
                        BaseReplaceFragmentActivity.replaceFragment(UserWalletFragment(), lifecycleActivity)
                    },
                    { showAnim ->
                        refreshHomeData()
                        if (showAnim) {
                            showRedPacketAnim(mDatabind.ivRedPacket)
                        }
                    },
                    {
                        mViewModel.requestCgStatus()
                    }
                )
            )
        }
        gameTaskPopup?.show()
    }


    /**
     * Showing resumes a paused animator where it stopped, starts one that never ran, and leaves a
     * running one alone; hiding only pauses it, so it can resume later.
     */
    private fun setYuanTipVisible(visible: Boolean) {
        if (visible) {
            mDatabind.tvThousandsYuanTip.visible()
            yuanTipAnimator?.let {
                if (it.isPaused) it.resume() else if (!it.isRunning) it.start()
            }
        } else {
            mDatabind.tvThousandsYuanTip.gone()
            yuanTipAnimator?.let {
                if (it.isRunning) it.pause()
            }
        }
    }


    private fun finishRefreshing() {

        // Needed because this runs 4 seconds after a swipe, when the view may already be gone.
        if (isDetachedViewGroup()) return
        mDatabind.refreshLayout.isRefreshing = false
    }

    private fun refreshHomeData() {
        mViewModel.requestHome()
    }

    /**
     * Each view model stream maps to one handler. The observers use the fragment itself as owner,
     * so the handlers that touch views check isDetachedViewGroup themselves.
     */
    override fun createObserver() {
        mViewModel.homeData().observe(this) { handleHomeData(it) }
        mViewModel.toastData().observe(this) { handleCgSuccess(it) }
        mViewModel.signInData().observe(this) { handleDailySignIn(it) }
        mViewModel.signInResult().observe(this) { handleSignInResult(it) }
        mViewModel.rollingData().observe(this) { handleRollingResult(it) }
        mViewModel.challengeData().observe(this) { handleChallengeResult(it) }
        mViewModel.alipayData().observe(this) { handleAlipayAuthResult(it) }
        mViewModel.takeLivesData().observe(this) { handleTakeLivesResult(it) }
        mViewModel.withdrawData().observe(this) { handleWithdrawResult(it) }
        mViewModel.bindPhoneData().observe(this) { handleBindPhoneResult(it) }
        appViewModel.loginState().observeInFragment(this) { handleLoginChanged(it) }
    }

    private fun handleLoginChanged(isLoggedIn: Boolean?) {
        // Only a true value reacts; false and null are ignored.
        if (isLoggedIn == true) {
            mViewModel.requestUserInfo()
            refreshHomeData()
        }
    }


    @SuppressLint("SetTextI18n")
    private fun updateHomeUi(result: ApiResponse<AnswerHomeBean.Result>?) {
        // Returns when detached or before any home data exists. Apart from first-time music,
        // everything below runs only for SUCCESS responses.
        if (isDetachedViewGroup() || homeResult == null) return
        if (isFirstData) {
            BgMusicManager.play()
            isFirstData = false;
        }
        if (result?.status == Status.SUCCESS) {
                val status = homeResult?.bmCgStatus ?: 0
                // Any status other than 3 clears the flag that the challenge button and the end of
                // the countdown set to true.
                if (status != 3) {
                    SpUtils.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
                }

                // The first successful load either shows the challenge popup for status 1 and arms
                // shouldReloadOnDismiss, or asks for the challenge status right away.
                if (!hasLoadedOnce) {
                    val handled = tryShowCgPopup()
                    if (!handled) {
                        mViewModel.requestCgStatus()
                    } else {  // 只有在handled为true时执行重载标记
                        shouldReloadOnDismiss = true
                    }
                    hasLoadedOnce = true
                }

                val bmCgStatus = homeResult?.bmCgStatus
                // 根据状态决策
                when {
                    bmCgStatus == 3   -> mDatabind.vfRollingInfo.gone()
                    bmCgStatus == 4   -> mDatabind.vfRollingInfo.gone()
                    else          -> {
                        // 状态非3/4时，请求轮播数据并显示
                        mViewModel.requestRolling()
                        mDatabind.vfRollingInfo.visible()
                    }
                }


                // 倒计时收口
                val remain = homeResult?.cgingInfo?.remainingTime ?: 0
                // Runs once after the challenge countdown has finished and the reloaded data
                // reports no time left. Status 3 sets the flag and asks for user info; any other
                // status goes through tryShowCgPopup.
                if (remain <= 0 && waitingCgEnd) {
                    waitingCgEnd = false
                    val s = homeResult?.bmCgStatus ?: 0
                    if (s == 3) {
                        SpUtils.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                        mViewModel.requestUserInfo()
                    } else {
                        tryShowCgPopup()
                    }
                }

                // 顶部数字 & 下一次生命时间
                val lives = homeResult?.live?.lives
                val nextLive = homeResult?.live?.next_live_time
                val sjjsb = homeResult?.cgingInfo?.sjjsb_time
                mDatabind.includeHomeTopBar.apply {
                    tvLives.text = lives.toString()
                    tvWithdrawLimit.text = "¥${homeResult?.withdrawalLimit}"
                    // A next_live_time of -1 shows a fixed label instead of a formatted time; null
                    // is passed on to formatLiveTime as null.
                    tvNextLiveTime.text = if (nextLive == -1) {
                        "已满"
                    } else {
                        TimeFormatUtils.formatLiveTime(nextLive?.toLong())
                    }
                    // The sjjsb row and counter update only for status 2; other statuses leave
                    // them as they were.
                    if (homeResult?.bmCgStatus == 2) {
                        llSjjsb.visibility =
                            if ((sjjsb ?: 0) > 0) View.VISIBLE else View.GONE
                        sjjsbSeconds = sjjsb ?: 0
                    }
                }
                // 计时器
                if (nextLive != -1 && (nextLive ?: 0) > 0) {
                    startLiveCountDown(if (nextLive != null) (nextLive * 1000L) else 0, (sjjsb ?: 0) > 0)
                } else {
                    cancelLiveTimer()
                }

                val cgadopt = homeResult?.cgadopt ?: 0
                // A positive cgadopt shows gpNoWithdraw and schedules a refresh after that many
                // seconds; zero or null only hides the group.
                mDatabind.gpNoWithdraw.visibility = if (cgadopt > 0) View.VISIBLE else View.GONE
                if (cgadopt > 0) {
                    startAdoptTimer(cgadopt * 1000L)
                }

                // Statuses 1, 3 and 4 share one start-button layout: 36 dp top margin, start
                // image, progress bar hidden and notice text shown.
                if (homeResult?.bmCgStatus == 3 ||
                    homeResult?.bmCgStatus == 4 ||
                    homeResult?.bmCgStatus == 1
                ) {
                    // The params are read from the view found by id, changed, and assigned back so
                    // the new margin takes effect.
                    val params =
                        requireView().findViewById<AppCompatImageView>(R.id.iv_start_up).layoutParams as ConstraintLayout.LayoutParams
                    params.topMargin = DpUtils.dp(36)
                    requireView().findViewById<AppCompatImageView>(R.id.iv_start_up).layoutParams =
                        params

                    mDatabind.ivStartUp.setImageResource(R.mipmap.btn_start_up)
                    mDatabind.includePassProgressBar.root.gone()
                    mDatabind.tvNoticeInfo.visible()
                }
                // 按闯关状态更新提示信息
                when (homeResult?.bmCgStatus) {
                    2 -> {
                        val params =
                            requireView().findViewById<AppCompatImageView>(R.id.iv_start_up).layoutParams as ConstraintLayout.LayoutParams
                        // Status 2 uses a 25 dp bottom margin, the continue image and the progress
                        // bar in place of the notice text.
                        params.bottomMargin = DpUtils.dp(25)
                        requireView().findViewById<AppCompatImageView>(R.id.iv_start_up).layoutParams = params
                        setYuanTipVisible(true)
                        mDatabind.ivStartUp.setImageResource(R.mipmap.btn_continue_pass)
                        mDatabind.includePassProgressBar.root.visible()
                        mDatabind.tvNoticeInfo.gone()
                        // 绑定进度条数据
                        val cing = homeResult?.cgingInfo
                        mDatabind.includePassProgressBar.apply {

                            progressBar.progress = cing?.cgNum ?: 0
                            tvRemainingTime.text = Html.fromHtml(
                                "剩余时间:<font color='#F0393A'>${
                                    TimeFormatUtils.formatCountDown(cing?.remainingTime?.toLong())
                                }</font>",
                                Html.FROM_HTML_MODE_LEGACY
                            )
                            // Progress is shown against a fixed total of 1000 levels, matching the
                            // progress bar value set from cgNum.
                            tvCgNum.text = "${cing?.cgNum}/1000"
                            // Restarted on every successful status-2 load with the fresh
                            // remainingTime; startCgCountDown cancels the previous timer first.
                            if((cing?.remainingTime ?: 0) > 0){
                                startCgCountDown(if (cing?.remainingTime != null) (cing?.remainingTime!! * 1000L) else 0)
                            }
                            tvPassedNum.text = Html.fromHtml(
                                "已闯:<font color='#F0393A'>${cing?.cgNum}关</font>",
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        }
                    }

                    3 -> {
                        setYuanTipVisible(false)
                        val rule = homeResult?.drawRule
                        mDatabind.tvNoticeInfo.text =
                            if ((rule?.money ?: "0").toFloat() > 0f) {
                                Html.fromHtml(
                                    "再闯<font color='#F0393A'>${rule?.num}关，</font>可提现<font color='#F0393A'>${rule?.money}元</font>",
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                            } else {
                                Html.fromHtml(
                                    "再赚<font color='#F0393A'>${rule?.routine_money}</font>元，即可提现",
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                            }
                    }

                    4 -> {
                            setYuanTipVisible(false)
                            val rule = homeResult?.drawRule
                            mDatabind.tvNoticeInfo.text = Html.fromHtml(
                                "再赚<font color='#F0393A'>${rule?.routine_money}</font>元，即可提现",
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        }
                    1 -> {
                            // Status 1 shows the rotating tip along with a fixed sign-up prompt.
                            setYuanTipVisible(true)
                            mDatabind.tvNoticeInfo.text = Html.fromHtml(
                                "报名闯关，最高可得<font color='#F0393A'>1000元</font>",
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        }
                    }
        }
    }

    private fun updateMusicState(isOpen: Boolean) {
        // Changes playback and the top-bar icon only; the preference itself is written by the
        // caller.
        if (isOpen) {
            BgMusicManager.play()
            mDatabind.includeHomeTopBar.ivMusic
                .setImageResource(R.mipmap.icon_open_vioce)
        } else {
            BgMusicManager.pause()
            mDatabind.includeHomeTopBar.ivMusic
                .setImageResource(R.mipmap.icon_close_vioce)
        }
    }

    private fun showRollingInfo(result: AnswerRollingBean.Result) {
        // 清空旧页面（避免重复添加）
        mDatabind.vfRollingInfo.removeAllViews()
        // 停止之前的轮播
        if (mDatabind.vfRollingInfo.isFlipping) {
            mDatabind.vfRollingInfo.stopFlipping()
        }
        // An empty list leaves the flipper cleared and stopped. A null list also yields zero
        // pages, but startFlipping is still called with no children.
        if (result.broadcastList?.isEmpty() == true) return
        // 遍历数据列表，两两分组生成页面（如10条数据→5页，11条→6页，剩1条单独左显示）
        val dataList = result.broadcastList
        // Example: 5 items give 5 / 2 + 1 = 3 pages, holding items 0–1, 2–3 and 4 alone.
        val dataSize = dataList?.size ?: 0
        val pageCount =
            if (dataSize % 2 == 1) (dataSize / 2 + 1) else (dataSize / 2) // 向上取整分页
        for (i in 0 until pageCount) {
            // 每个页面的容器层
            val pageContainer = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL  // 纵向排列两个item
                // 子项的布局参数
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The same params object, with its 8 dp top margin, is shared by both rows of a
                // page.
                params.topMargin = DpUtils.dp(8)

                // 第一条数据（索引i*2）
                val index1 = i * 2
                if (index1 < dataSize) {
                    val binding1 = ItemRollingInfoBinding.inflate(layoutInflater).apply {
                        item = result.broadcastList?.get(index1)
                    }
                    addView(binding1.root, params)
                }

                // 第二条数据（索引i*2+1，可能不存在）
                val index2 = i * 2 + 1
                if (index2 < dataSize) {
                    val binding2 = ItemRollingInfoBinding.inflate(layoutInflater).apply {
                        item = result.broadcastList?.get(index2)
                    }
                    addView(binding2.root, params)
                }
            }
            // 将页面添加到VF
            mDatabind.vfRollingInfo.addView(pageContainer)
        }

        // 启动轮播
        mDatabind.vfRollingInfo.startFlipping()
    }

    /**
     * Registers the login listener, which onDestroyView unregisters, and sets the music icon from
     * the stored preference (default on) without starting playback.
     */
    override fun initView(savedInstanceState: Bundle?) {
        LoginStateListener.register(this)
        mDatabind.includeBg.root.setBackgroundColor(Color.WHITE)
        initStatusBar()
        mDatabind.includeHomeTopBar.ivMusic
            .setImageResource(
                if (SpUtils.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)) {
                    R.mipmap.icon_open_vioce
                } else {
                    R.mipmap.icon_close_vioce
                }
            )
        initClickListeners()
        initRotateAnimator()
    }

    /**
     * Resets the per-view flags so a recreated view refreshes and plays music again;
     * hasLoadedOnce, homeResult and the cached popups carry over.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 重置状态标志
        hasRefreshed = false
        firstLoad = true
        isFirstData = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }



    private fun initStatusBar() {
        StatusBarUtils.setTranslucent(lifecycleActivity)
        ViewHeightUtils.setHeight(
            mDatabind.flStatusBar,
            StatusBarUtils.getStatusBarHeight(lifecycleActivity)
        )
    }

    override fun layoutId(): Int {
        return R.layout.frament_answer_home
    }

    override fun initData() {
        // 绑定点击事件处理器
        mDatabind.apply {
            // The layout reaches onRankingClick through this handler via data binding.
            click = RankClickHandler()
            lifecycleOwner = this@AnswerHomeFragment // 绑定生命周期所有者
        }
    }


    override fun onDestroyView() {
        // 取消所有定时器
        cancelCgCountDown()
        cancelLiveTimer()
        cancelAdoptTimer()
        LoginStateListener.unregister(this)
        super.onDestroyView()
    }

    private fun cancelAdoptTimer() {
        adoptTimer?.cancel()

    }

    override fun onPause() {
        super.onPause()
        // Page-end analytics and the music pause happen only once home data exists.
        homeResult?.let {

            AnalyticsHelper.instance().onPageEnd(null, "cghomepage_view")
            BgMusicManager.pause()
        }
    }

    /**
     * Three steps in order. After the first resume, it resumes music and the ticker when the page
     * is visible and loaded. On the first resume it runs onPageShown if visible, then clears
     * firstLoad either way. Finally it applies any pending needRefresh set before leaving for the
     * wallet or a challenge screen.
     */
    override fun onResume() {
        super.onResume()
        if (!firstLoad && userVisibleHint && homeResult != null) {
            BgMusicManager.play()
            if (!mDatabind.vfRollingInfo.isFlipping) {
                mDatabind.vfRollingInfo.startFlipping()
            }
        }
        // 当页面可见时处理初始刷新逻辑
        if (userVisibleHint && firstLoad) {
            onPageShown()
        }
        if (firstLoad) {
            firstLoad = false
        }

        // 如果标记了需要刷新，处理后续刷新
        if (needRefresh) {
            refreshHomeData()
            needRefresh = false
        }

    }

    /**
     * Before the first onResume, even a visible hint takes the else branch, pausing music,
     * dismissing popups and ending page analytics. After it, becoming visible re-applies the music
     * preference when data exists and calls onPageShown.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // 处理Fragment可见性变化时的刷新逻辑
        if (!firstLoad && isVisibleToUser) {
            // 刷新音乐状态
            homeResult?.let {
                updateMusicState(
                    SpUtils.getBoolean(
                        "KEY_OPEN_ANSWER_MUSIC",
                        true
                    )
                )
            }
            onPageShown()
        } else {
            BgMusicManager.pause()
            limitedActivityPopup?.dismiss()
            signInPopup?.dismiss()
            AnalyticsHelper.instance().onPageEnd(null, "cghomepage_view")
        }
    }

    /**
     * Called 2 seconds after any live-gain or red packet animation ends, and cancels all three
     * managers together.
     */
    private fun stopAllAnims() {
        if (isDetachedViewGroup()) return
        redPacketAnimManager?.cancel()
        challengeAnimManager?.cancel()
        liveAnimManager?.cancel()
    }

    inner class RankClickHandler {

        /**
         * 点击排行榜
         */
        fun onRankingClick() {
            // The ranking list needs a logged-in user; otherwise the tap is dropped.
            if (!ClickThrottle.isLoggedIn()) {
                return
            }
            AnalyticsHelper.instance().onEvent(AnalyticsPages.CG, "cgpg_rankinglist_click")
            showRankDialog()
        }


    }

    override fun onLoginSuccess() {
        // Reloads only when ClickThrottle confirms the login; handleLoginChanged also refreshes on
        // the app-wide login state, so one login can trigger two requests.
        if (!ClickThrottle.isLoggedIn()) return
        refreshHomeData()
    }

}
