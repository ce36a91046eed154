/*
 * Drives the challenge home screen. It loads home and withdrawal data through
 * AnswerWinHomeViewModel, shows one of four challenge states with a countdown, and turns taps into
 * sign-up, answering or a multi-step withdrawal. The observers in createObserver are the hub: each
 * LiveData result either updates the screen or moves to the next step. Fields such as
 * selectedWithdraw, withdrawStep and withdrawType carry one withdrawal across dialogs, account
 * binding, phone checks, captcha and reward videos, and EventBus events and bind callbacks come
 * back into doWithdraw when an outside step ends. Visibility is tracked through userVisibleHint
 * and onResume, which decide when data loads, music plays and held-back result dialogs appear.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FramentAnswerWinHomeBinding
import com.garrilix.answer.databinding.ItemWithdrawInfoBinding
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.adapter.PassWithdrawAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.FinalPassFailDialog
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.mvvm.ui.dialog.PassSecurityVerificationDialog
import com.garrilix.answer.mvvm.ui.dialog.PassSelectWithdrawWayDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel
import com.garrilix.common.app.AnalyticsPages
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean
import com.garrilix.common.bean.xyjb.WithdrawInfoBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.LoginConstants
import com.garrilix.common.event.RewardVideoEvent
import com.garrilix.common.event.SwitchTabEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.LoginStateListener
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.RouterUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.common.utils.ali.AliAuthHelper
import com.garrilix.common.webview.WebActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountBindListener
import unnamed.AlipayLoginPresenter
import unnamed.AnalyticsHelper
import unnamed.AppConfig
import unnamed.BgMusicManager
import unnamed.DebugLog
import unnamed.DensityUtils
import unnamed.PayBindListener
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.TrackHelper
import unnamed.ViewHeightUtils
import unnamed.WechatLoginPresenter
import unnamed.click

/**
 * 闯关赛首页（赢千元）
 */
class AnswerWinHomeFragment : BaseVmDbFragment<AnswerWinHomeViewModel, FramentAnswerWinHomeBinding>(),
    LoginStateListener, PayBindListener, AccountBindListener {

    /**
     * Set when the user leaves to answer; the next onResume reloads data once and then clears it.
     */
    private var needRefresh = false
    /**
     * Records that an answer result arrived while this tab was hidden, so setUserVisibleHint can
     * show it later from the LiveData value.
     */
    private var resultPendingWhenHidden = false
    /**
     * Asks the next successful home load to fetch the last challenge result. It is set when the
     * local countdown ends or when the app-wide finish event fires.
     */
    private var pendingResultDialog = false
    /**
     * Becomes true on the first drag of the withdrawal list and keeps the scroll tip hidden after
     * that.
     */
    private var scrolled = false
    /**
     * Limits refreshOnVisible to one load per view.
     */
    private var dataLoaded = false
    /**
     * True until the first onResume of a view; onResume and setUserVisibleHint use it to tell the
     * first display apart from later returns.
     */
    private var firstLoad = true
    /**
     * Lets background music start on the first home response that carries a body, and only then.
     */
    private var isFirstData = true

    /**
     * Set when tapping start had to trigger a sign-up, so a successful sign-up goes straight to
     * answering instead of a plain reload.
     */
    private var pendingAnswer = false

    /**
     * The pay-bind, answer-result and final-fail popups are rebuilt on each show after the old one
     * is dismissed. The energy, withdraw-way and security popups are created once and reused.
     */
    private var payBindDialog: BasePopupView? = null
    private var answerResultDialog: BasePopupView? = null
    private var selectWithdrawWayDialog: BasePopupView? = null
    private var finalPassFailDialog: BasePopupView? = null
    private var securityVerifyDialog: BasePopupView? = null
    private var energyOverDialog: BasePopupView? = null

    /**
     * At most one timer runs, because startCountDown cancels the previous one first.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Time at which an Alipay authorization was asked for in the bind popup; onAlipayBindSuccess
     * uses it for the tracked duration.
     */
    private var authStartTime = 0L
    /**
     * 1 means the next withdraw call is the pre-order request and 2 the actual withdrawal. The
     * withdrawResult observer moves it from 1 to 2, and each tap on an option resets it to 1.
     */
    private var withdrawStep: Int? = 1
    /**
     * 1 leads to the WeChat bind path and 2 to the Alipay path, as chosen in doWithdraw; it stays
     * -1 until the first choice.
     */
    private var withdrawType = -1
    /**
     * Latest home payload. Handlers patch bmCgStatus, bind_ali, bind_wx and bind_phone in place,
     * so a retried step sees the new state before the next reload.
     */
    private var homeBean: AnswerWinHomeBean? = null
    /**
     * Option tapped in the withdrawal list. Its jlsp_num, is_verify_phone and is_verify_captcha
     * flags are cleared one by one as each gate is passed, so each repeat of doWithdraw gets
     * further.
     */
    private var selectedWithdraw: WithdrawInfoBean.WithdrawList? = null

    private var wxHelper: WechatLoginPresenter? = null
    private var withdrawHelper: AlipayLoginPresenter? = null
    private var adPresenter: AdPresenter? = null

    /**
     * Built on the first captcha and reused for later ones.
     */
    private var captchaListener: CaptchaListener? = null
    /**
     * Created lazily, so the adapter already exists when initRecyclerView and initListeners reach
     * it through passWithdrawAdapter.
     */
    private val passWithdrawAdapterLazy by lazy {
        PassWithdrawAdapter()
    }
    /**
     * Serves as the log tag and as the position passed to the message auth screen;
     * onUserVerityEvent matches events against it.
     */
    private val tag = AnswerWinHomeFragment::class.java.simpleName

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(event: RewardVideoEvent?) {
        if (isPageInvalid()) return
        if (event?.position == LoginConstants.WITHDRAW_VIDEO) {  //观看视频后继续提现
            // Clearing jlsp_num stops doWithdraw and the withdrawResult observer from asking for
            // the video again, so this call moves on to the withdraw request at the current step.
            selectedWithdraw?.jlsp_num = 0
            doWithdraw()
        }
    }

    override fun layoutId(): Int {
        return R.layout.frament_answer_win_home
    }


    /**
     * Sets up the parts of the screen that need no data: status bar spacer, listeners, the looping
     * button animation, event registration, the two bind helpers and placeholder texts.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeDarkTitle.root.setBackgroundColor(Color.WHITE)
        setStatusBarPadding()
        initListeners()
        startButtonAnimation()

        // EventBus refuses a second registration of the same subscriber. initView runs for each
        // new view and onDestroyView unregisters, so the check keeps repeat runs from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        LoginStateListener.register(this)
        wxHelper = WechatLoginPresenter(lifecycleActivity, this)
        withdrawHelper = AlipayLoginPresenter(lifecycleActivity, this)
        initYiDunAuth()
        mDatabind.srlRefresh.setEnabledRefresh(false)
        initRecyclerView()
        // Zero seconds fills the tip with a placeholder countdown until home data sets the real
        // state.
        showPassProgress(0)
        mDatabind.tvPassDesc.text = Html.fromHtml(
            "再过<font color='#F54322'>1000</font>关，即可赢取" +
                    "<font color='#F54322'>1000</font>元现金", 0
        )
    }




    private val passWithdrawAdapter: PassWithdrawAdapter
        get() {
            return passWithdrawAdapterLazy
        }

    override fun initData() {
        mDatabind.setFragment(this)
    }

    override fun createObserver() {
        // Every home response, success or not, stops the refresh spinner and rebinds the layout;
        // updateHomeState then acts only on success.
        mViewModel.homeData.observe(this) { type ->
            mDatabind.srlRefresh.setRefreshing(false)
            mDatabind.setData(type)
            homeBean = type?.data
            updateHomeState(type)
        }

        mViewModel.withdrawInfo.observe(this) {
            val layoutManager = mDatabind.rvWithdraw.layoutManager as GridLayoutManager
            val spanCount = it?.list?.maxOfOrNull { item ->
                item.place ?: 1
            } ?: 1
            // Span count is the largest place value among the items, doubled when odd. A largest
            // place of 3 gives 6, a largest of 2 stays 2, and an empty or null list falls back to
            // 1 and so becomes 2.
            layoutManager.spanCount = if (spanCount % 2 != 0) spanCount * 2 else spanCount
            passWithdrawAdapter.setList(it?.list)
            // Posted so the scroll extent and range are measured after the new items are laid out.
            mDatabind.root.post {
                updateScrollTip()
            }
            updateRollingInfo(it?.lb_list)
        }
        mViewModel.signUpResult.observe(this) {
            // A value of "1" counts as success. The local status is set to in progress so that
            // startAnswer opens the answer screen without waiting for a reload.
            if (!isPageInvalid() && it == "1") {
                homeBean?.bmCgStatus = 2
                if (pendingAnswer) {
                    startAnswer()
                } else {
                    loadData()
                }
            }
            // Cleared on every result, success or not, so a later sign-up from another path does
            // not jump into answering.
            pendingAnswer = false
        }
        mViewModel.takeLivesResult.observe(this) {
            // The energy popup closes on any result; only a non-null result reloads and shows the
            // confirmation toast.
            energyOverDialog?.dismiss()
            if (it != null) {
                loadData()
                ToastHelper.show("免费领能量成功")
            }
        }
        mViewModel.answerResult.observe(this) {
            if (isPageInvalid()) return@observe
            if (it != null) {
                // Result dialogs open only while this tab is the visible page; otherwise the
                // result waits in the LiveData until setUserVisibleHint picks it up.
                if (userVisibleHint) {
                    handleAnswerResult(it)
                } else {
                    resultPendingWhenHidden = true
                }
            }
        }
        mViewModel.bindPhoneResult.observe(this) {
            // Once the phone is bound, the security popup closes and the flow goes on to choosing
            // a withdrawal method.
            if (it == true) {
                homeBean?.bind_phone = true
                securityVerifyDialog?.dismiss()
                showSelectWithdrawWayDialog()
            }
        }
        mViewModel.alipayAuthInfo.observe(this) {
            // The server's auth string goes to AliAuthHelper.auth, and the code from its first
            // lambda goes to bindAlipay on the presenter that initView registered with this
            // fragment as listener. The second lambda does nothing.
            if (!isPageInvalid() && it != null && lifecycleActivity != null) {
                AliAuthHelper.auth(lifecycleActivity!!, it.auth_str ?: "", { authCode ->
                    withdrawHelper?.bindAlipay(authCode)
                }, {
                })
            }
        }
        mViewModel.phoneVerifyResult.observe(this) {
            if (isPageInvalid()) return@observe
            // A verified phone clears is_verify_phone so the repeated doWithdraw passes that gate.
            // Otherwise the message auth screen opens from the auth helper's init callback.
            if (it == true) {
                selectedWithdraw?.is_verify_phone = 0
                ToastHelper.show("手机号认证成功")
                doWithdraw()
            } else {
                //显示认证
                YiDunAuthUtil.getInstance().initAuth(lifecycleActivity!!) {
                    if (!isPageInvalid()) {
                        openMessageAuthActivity()
                    }
                }
            }
        }
        mViewModel.captchaVerifyResult.observe(this) {
            if (isPageInvalid()) return@observe
            // A passed captcha clears is_verify_captcha, so doWithdraw, now at step 2, sends the
            // withdrawal instead of asking again.
            if (it.result == true) {
                this.selectedWithdraw?.is_verify_captcha = false
                doWithdraw()
            }
        }

        mViewModel.captchaVerifyError.observe(this) {
            if (!isPageInvalid() && it != null) {
                // When the server marks the captcha as timed out the instance is destroyed; an
                // exception from destroy is only logged.
                if (it.captcha_verify_out == true) {
                    try {
                        Captcha.getInstance().destroy()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!TextUtils.isEmpty(it.captcha_verify_out_text)) {
                    ToastHelper.show(it.captcha_verify_out_text.toString())
                }
            }
        }
        mViewModel.withdrawResult.observe(this) {
            if (!isPageInvalid() && it != null) {
                // The withdrawal takes two calls. After step 1 returns, the step becomes 2 and one
                // of three things follows: a reward video when jlsp_num is 1, a captcha when
                // is_verify_captcha is true, or the step-2 request at once. The video and captcha
                // paths come back through onWatchVideoEvent and captchaVerifyResult, which call
                // doWithdraw at step 2.
                if (withdrawStep == 1) {
                    //请求提现预下单
                    withdrawStep = 2
                    if (selectedWithdraw?.jlsp_num == 1) {
                        ADTransitionDialog.show(lifecycleActivity) {
                            playRewardVideo(RewardVideoParam().apply {
                                position = LoginConstants.WITHDRAW_VIDEO
                                type = 20050
                            })
                        }
                        return@observe
                    }
                    if (selectedWithdraw?.is_verify_captcha == true) {
                        //需要行为验证
                        startCaptchaVerify()
                        return@observe
                    }
                    mViewModel.withdraw("${withdrawStep}", "${selectedWithdraw?.withdraw_id}", "${withdrawType}")
                } else if (withdrawStep == 2) {
                    //请求提现
                    //弹窗
                    showWithdrawPaymentDialog(it.money, withdrawType)
                    // After step 2 the payment popup shows the returned money, and home and
                    // withdrawal data reload.
                    loadData()
                }
            }
        }
        mViewModel.applyWithdrawResult.observe(this) {
            if (isPageInvalid()) return@observe
            // The way-selection popup closes on any result; the success toast shows only for true.
            selectWithdrawWayDialog?.dismiss()
            if (it == true) {
                ToastHelper.show(getString(R.string.apply_withdraw_success))
            }
        }

        mViewModel.finalPassFailResult.observe(this) {
            if (it == true) {
                finalPassFailDialog?.dismiss()
                postWithdrawTabEvent()
            }
        }
        // App-wide finish signal: the local countdown stops and data reloads with
        // pendingResultDialog set, so updateHomeState fetches the result once the remaining time
        // reads zero or less.
        getAppViewModel().passFinishEvent.observeInFragment(this) {
            if (it == true) {
                cancelCountDown()
                pendingResultDialog = true
                loadData()
            }
        }
    }


    private fun initRecyclerView() {
        val rv = mDatabind.rvWithdraw
        // Starts with 6 spans; the withdrawInfo observer replaces this with a count taken from the
        // data.
        val layoutManager = GridLayoutManager(rv.context, 6)
        rv.layoutManager = layoutManager
        rv.adapter = passWithdrawAdapter
    }

    private fun initListeners() {
        mDatabind.srlRefresh.setOnRefreshListener {
            //4秒后停止刷新，防止接口未返回
            mDatabind.root.postDelayed({
                // Skipped when isPageInvalid reports true, since the delayed call may run after
                // the page is gone.
                if (!isPageInvalid()) {
                    mDatabind.srlRefresh.setRefreshing(false)
                }
            }, 4000)
            loadData()
        }
        mDatabind.sclMusicSwitch.click {
            // Music defaults to on when nothing is stored; each tap flips the stored value and
            // applies it at once.
            val currentState = SpUtils.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
            SpUtils.putBoolean("KEY_OPEN_ANSWER_MUSIC", !currentState)  // 取反
            setMusicIcon(!currentState)
        }
        mDatabind.rvWithdraw.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                // Only a drag by the user counts; once it happens the tip stays hidden for the
                // rest of this view.
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrolled = true
                    mDatabind.stvScrollTip.gone()
                }
            }
        })

        passWithdrawAdapter.addChildClickViewIds(R.id.scl_immediately_withdraw)
        passWithdrawAdapter.setOnItemChildClickListener { _, view, position ->
            val item = passWithdrawAdapter.getItem(position)
            if (view.id == R.id.scl_immediately_withdraw) {
                // Returns early whenever ClickThrottle.canWithdraw refuses.
                if (!ClickThrottle.canWithdraw()) return@setOnItemChildClickListener
                // Per-device click counter for analytics. The first click reports "1", the second
                // "2" and every later click the third-and-up bucket; a stored 4 becomes 5 and
                // reports that bucket.
                val immediatelyWithdrawCount = SpUtils.getInt("KEY_CLICK_WIN_IMMEDIATELY_WITHDRAW_COUNT", 0) + 1
                AnalyticsHelper.onEvent(
                    AnalyticsPages.instance,
                    "1000yuan-homepage",
                    "count-cashout-click",
                    when (immediatelyWithdrawCount) {
                        1 -> "1"
                        2 -> "2"
                        else -> "3次及以上"
                    }
                )
                SpUtils.putInt("KEY_CLICK_WIN_IMMEDIATELY_WITHDRAW_COUNT", immediatelyWithdrawCount)
                // Each tap restarts the flow at step 1 with the tapped option and replaces any
                // earlier selection.
                selectedWithdraw = item
                withdrawStep = 1
                doWithdraw()
            }
        }
        mDatabind.stvRule.click {
            val url = homeBean?.ctivity_rules_link
            if (!TextUtils.isEmpty(url)) {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtras(bundleOf("web_url" to url, "web_title" to "闯关活动规则"))
                lifecycleActivity?.startActivity(intent)
            } else {
                ToastHelper.show("暂无链接")
            }
        }
        mDatabind.clGoAnswer.click {
            if (!ClickThrottle.canGoAnswer()) {
                return@click
            }
            // Same counting pattern as the withdraw button, stored under its own key.
            val count = SpUtils.getInt("KEY_CLICK_WIN_PASS_COUNT", 0) + 1
            AnalyticsHelper.onEvent(
                AnalyticsPages.instance,
                "1000yuan-homepage",
                "count-play-click",
                when (count) {
                    1 -> "1"
                    2 -> "2"
                    else -> "3次及以上"
                }
            )
            SpUtils.putInt("KEY_CLICK_WIN_PASS_COUNT", count)
            // While sign-up is open (status 1), checkBmCount starts a sign-up or a result fetch
            // and returns false, so answering starts only in the other states.
            if (!checkBmCount()) {
                return@click
            }
            startAnswer()
        }
    }

    private fun updateHomeState(type: ApiResponse<AnswerWinHomeBean>?) {
        if (isPageInvalid()) return
        if (homeBean != null && isFirstData) {  //首次加载到数据后播放音乐
            BgMusicManager.play()
            isFirstData = false
        }
        if (type?.status == Status.SUCCESS) {
            // The flag for the status-3 result popup resets whenever the status is anything else,
            // so each new entry into status 3 shows that popup once.
            if (homeBean?.bmCgStatus != 3) {
                SpUtils.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
            }
            val cgingInfo = homeBean?.cgingInfo
            // A null remaining time counts as 0, so a pending result is requested on the first
            // successful load after expiry. The flag is cleared first, so the request fires once.
            if ((cgingInfo?.remainingTime ?: 0) <= 0 && pendingResultDialog) {
                //弹出上次闯关结算
                pendingResultDialog = false
                DebugLog.d("报名结果11", "${cgingInfo?.remainingTime ?: 0}   ${pendingResultDialog}")
                requestAnswerResultDelayed()
            }
            // Status 1 means sign-up is open, 2 in progress, 3 ended with withdrawal possible, and
            // 4 ended after success; any other value leaves the texts as they were.
            when (homeBean?.bmCgStatus) {
                1 -> {
                    //可以报名
                    mDatabind.tvPassTip.text = "请点击下方按钮去参与闯关吧！"
                    mDatabind.tpbPassProgressbar.gone()
                    mDatabind.tvPassDesc.text = Html.fromHtml("报名闯关，最高可得<font color='#F54322'>1000元</font>", 0)
                    // A bm_count of zero or null signs up right away; a positive count fetches the
                    // previous result instead.
                    if ((homeBean?.bm_count ?: 0) <= 0) {
                        mViewModel.signUp()//报名接口
                    } else {
                        DebugLog.d("报名结果22", "${homeBean?.bm_count ?: 0}")
                        requestAnswerResultDelayed()
                    }
                }
                2 -> {
                    //闯关中
                    val cgNum = cgingInfo?.cgNum ?: 0
                    showPassProgress(cgingInfo?.remainingTime?.toLong() ?: 0)
                    mDatabind.tpbPassProgressbar.visible()
                    mDatabind.tvPassDesc.text = Html.fromHtml(
                        "再过<font color='#F54322'>${1000 - cgNum}</font>关，即可赢取" +
                                "<font color='#F54322'>1000</font>元现金", 0
                    )
                    mDatabind.tpbPassProgressbar.max = 1000
                    mDatabind.tpbPassProgressbar.progress = cgNum
                    // The old timer is dropped on every load and restarted from the server's
                    // seconds, which keeps the countdown in sync; a remainingTime of 90 starts a
                    // 90000 ms timer.
                    cancelCountDown()
                    if ((cgingInfo?.remainingTime ?: 0) > 0) {
                        startCountDown((cgingInfo?.remainingTime ?: 0) * 1000L)
                    }
                }
                3 -> {
                    //可以提现
                    mDatabind.tvPassTip.text = "闯关活动已结束"
                    mDatabind.tpbPassProgressbar.gone()
                    val drawRule = homeBean?.drawRule
                    val money = drawRule?.money ?: "0"
                    // A positive drawRule money shows how many more levels unlock that amount.
                    // Zero or missing money shows the routine amount still to earn instead.
                    mDatabind.tvPassDesc.text = if (money.toFloat() > 0f) Html.fromHtml(
                        "再闯<font color='#F54322'>${drawRule?.num}关，</font>" +
                                "可提现<font color='#F0393A'>${drawRule?.money}元</font>", 0
                    ) else Html.fromHtml("再赚<font color='#F54322'>${drawRule?.routine_money}</font>元，即可提现", 0)
                    if (!SpUtils.getBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)) {
                        DebugLog.d("报名结果33", "${SpUtils.getBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)}")
                        //弹出上次闯关结算
                        requestAnswerResultDelayed()
                        // Set right after the request, so repeated loads in status 3 do not fetch
                        // the result again.
                        SpUtils.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                    }
                }

                4 -> {
                    val drawRule = homeBean?.drawRule
                    //可以提现
                    mDatabind.tvPassTip.text = "闯关活动已结束,恭喜您闯关成功"
                    mDatabind.tpbPassProgressbar.gone()
                    mDatabind.tvPassDesc.text = Html.fromHtml("再赚<font color='#F54322'>${drawRule?.routine_money}</font>元，即可提现", 0)
                }
            }
        }
    }

    private fun requestAnswerResultDelayed() {
        // Every result fetch in this class goes through here, 600 ms later on the root view's
        // queue; the answerResult observer handles the reply.
        mDatabind.root.postDelayed({
            mViewModel.requestAnswerResult()
        }, 600)
    }

    private fun startAnswer() {
        // With no lives (zero or missing), a new challenge is blocked by the energy popup, but a
        // challenge already in progress (status 2) opens regardless. Outside status 2 the tab
        // switches through postWithdrawTabEvent; in status 2 AnswerQYActivity opens.
        if (homeBean?.bmCgStatus != 2) {
            if ((homeBean?.live?.lives ?: 0) <= 0) {
                showEnergyOverDialog()
                return
            }
        }
        // Set before leaving, so onResume reloads when the user returns.
        needRefresh = true
        if (homeBean?.bmCgStatus != 2) {
            postWithdrawTabEvent()
        } else {
            startActivity(Intent(lifecycleActivity, AnswerQYActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // On later resumes of a visible tab, music restarts once data exists and the rolling
        // flipper starts again if it had stopped.
        if (!firstLoad && userVisibleHint) {
            if (homeBean != null) BgMusicManager.play()
            if (!mDatabind.vfRollingInfo.isFlipping) {
                mDatabind.vfRollingInfo.startFlipping()
            }
        }
        if (userVisibleHint && firstLoad) {//第一次也可见的情况
            refreshOnVisible()
        }
        if (firstLoad) firstLoad = false
        // Used up once: the reload happens and the flag clears, so further resumes do not reload.
        if (needRefresh) {
            loadData()
            needRefresh = false
        }
    }

    private fun refreshOnVisible() {
        // Later refreshes come from needRefresh, the countdown, events or login changes, not from
        // here.
        if (!dataLoaded) {
            loadData()
            dataLoaded = true
        }
        if (homeBean != null) BgMusicManager.play()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (resultPendingWhenHidden) {
                resultPendingWhenHidden = false
                // Replays the stored answer result; handleAnswerResult ignores a null value.
                handleAnswerResult(mViewModel.answerResult.value)
            }
            // 切回当前 Tab 重新设置状态栏
            StatusBarUtils.refreshStatusBar(lifecycleActivity)
        }
        // The music icon, sign-up check and load run only on returns after the first resume. The
        // first display and every hide pause music instead.
        if (!firstLoad && isVisibleToUser) {
            val currentState = SpUtils.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
            setMusicIcon(currentState)
            if (homeBean != null) {
                checkBmCount()
            }
            refreshOnVisible()
        } else {
            BgMusicManager.pause()
        }
    }


    override fun onPause() {
        super.onPause()
        // Pauses only when data exists, matching the play calls, which also need homeBean.
        if (homeBean != null) BgMusicManager.pause()
    }


    /*设置状态栏占位高度*/
    private fun setStatusBarPadding() {
        // Makes the status bar immersive and sizes the spacer view to its height, so content
        // starts below it.
        StatusBarUtils.immersive(lifecycleActivity)
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(lifecycleActivity)
        ViewHeightUtils.setHeight(mDatabind.flStatusBar, statusBarHeight)
    }

    /**
     * 检查报名次数
     */
    private fun checkBmCount(): Boolean {
        // Data missing counts as status 0 and returns true. In status 1 it either signs up with
        // pendingAnswer set, so answering follows success, or fetches the previous result, and in
        // both cases returns false.
        if ((homeBean?.bmCgStatus ?: 0) == 1) {
            if ((homeBean?.bm_count ?: 0) <= 0) {
                pendingAnswer = true
                mViewModel.signUp()
            } else {
                DebugLog.d("报名结果44", "${homeBean?.bm_count ?: 0}")
                requestAnswerResultDelayed()
            }
            return false
        }
        return true
    }

    /**
     * 静音按钮图标
     */
    private fun setMusicIcon(canPlay: Boolean) {
        if (canPlay) {
            // Playing also needs loaded data, while pausing does not.
            if (homeBean != null) BgMusicManager.play()
            mDatabind.ivMusicSwitch.setImageResource(R.drawable.ic_voice_open)
        } else {
            BgMusicManager.pause()
            mDatabind.ivMusicSwitch.setImageResource(R.drawable.ic_voice_close)
        }
    }

    private fun startButtonAnimation() {
        val animContainer: Animation = AnimationUtils.loadAnimation(
            lifecycleActivity, R.anim.btn_scale_anim
        )
        mDatabind.clGoAnswer.animation = animContainer
        val animShake: ObjectAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.anim_infinite_shake) as ObjectAnimator
        // repeatCount 5 gives six shakes per run. onAnimationEnd starts it again after 1000 ms, so
        // the hand keeps shaking in bursts.
        animShake.repeatCount = 5
        animShake.target = mDatabind.ivHand
        animShake.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                //播放手
                mDatabind.ivHand.postDelayed(Runnable {
                    animShake.start()
                }, 1000)
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })
        animShake.start()
    }

    private fun startCountDown(currentTime: Long) {
        cancelCountDown()
        // Ticks every 1000 ms with the whole seconds left. When it finishes it acts like the
        // app-wide finish event: it reloads with pendingResultDialog set.
        countDownTimer = object : CountDownTimer(currentTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 89400 ms shows as 89 seconds.
                showPassProgress(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                cancelCountDown()
                pendingResultDialog = true
                loadData()
            }
        }
        countDownTimer?.start()
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun showEnergyOverDialog() {
        if (lifecycleActivity == null) return
        // Built once. Its callback asks the view model for free energy, and the takeLivesResult
        // observer closes this popup.
        if (energyOverDialog == null) {
            createPopup()
                .maxWidth(ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(40)).apply {
                    asCustom(
                        EnergyOverDialog(
                            lifecycleActivity!!,
                            { mViewModel.takeLives() }
                        )
                    ).apply {
                        energyOverDialog = this
                    }
                }
        }
        energyOverDialog?.show()
    }


    private fun showPassProgress(leftTime: Long) {
        val totalText = "闯关进度将于 ${TimeFormatUtils.formatCountdown(leftTime)} 后失效"
        val spannable = SpannableString(totalText)
        // Indexes 7 through length minus 4 cover only the formatted countdown: the fixed prefix
        // with its trailing space takes 7 characters and the suffix with its leading space takes
        // 4.
        spannable.setSpan(
            AbsoluteSizeSpan(16, true), 7, spannable.length - 4,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(Color.WHITE), 7, spannable.length - 4,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mDatabind.tvPassTip.text = spannable
    }


    private fun showSelectWithdrawWayDialog() {
        if (lifecycleActivity == null) return
        // Built once around the view model, so the popup's actions go straight to it;
        // applyWithdrawResult closes it.
        if (selectWithdrawWayDialog == null) {
            createPopup()
                .maxWidth(ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(40)).apply {
                    asCustom(
                        PassSelectWithdrawWayDialog(
                            lifecycleActivity!!,
                            mViewModel
                        )
                    ).apply {
                        selectWithdrawWayDialog = this
                    }
                }
        }
        selectWithdrawWayDialog?.show()
    }

    private fun showSecurityVerifyDialog() {
        if (lifecycleActivity == null) return
        if (securityVerifyDialog == null) {
            // Opens with the keyboard raised and moves up above it for typing; bindPhoneResult
            // closes it and moves on to the method popup.
            createPopup().apply {
                autoOpenSoftInput(true)
                moveUpToKeyboard(true)
                asCustom(
                    PassSecurityVerificationDialog(
                        lifecycleActivity!!,
                        mViewModel
                    )
                ).apply {
                    securityVerifyDialog = this
                }
            }
        }
        securityVerifyDialog?.show()
    }

    private fun showChallengeResultDialog(type: Int) {
        if (lifecycleActivity == null) return
        // Any visible result popup is dismissed and a new one is built with the current
        // answerResult value. Action 0 signs up again, action 1 goes to withdrawal, through phone
        // security first when bind_phone is false, and the second callback opens the bind popup
        // with this type.
        answerResultDialog?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }

        createPopup().apply {
            asCustom(
                AnswerResultDialog(
                    lifecycleActivity!!,
                    type,
                    mViewModel.answerResult.value,
                    {
                        when (it) {
                            0 -> {
                                mViewModel.signUp()
                            }

                            1 -> {
                                if (homeBean?.bind_phone == false) {
                                    showSecurityVerifyDialog()
                                } else {
                                    showSelectWithdrawWayDialog()
                                }
                            }
                        }
                    },
                    {
                        showPayBindDialog(type)
                    }
                )
            ).apply {
                answerResultDialog = this
            }.show()
        }
    }

    private fun showFinalPassFailDialog() {
        if (lifecycleActivity == null) return
        if (finalPassFailDialog?.isShow == true) {
            finalPassFailDialog?.dismiss()
        }
        // The finalPassFailResult observer closes this popup and switches tabs once
        // confirmFinalPassFail succeeds.
        createPopup().apply {
            asCustom(
                FinalPassFailDialog(lifecycleActivity!!) {
                    mViewModel.confirmFinalPassFail()
                }
            ).apply {
                finalPassFailDialog = this
            }.show()
        }
    }

    private fun handleAnswerResult(it: AnswerQYResultBean.Result?) {
        if (it == null) return
        // bm_cg_status 2 gives result popup type 0. Status 5 gives the final-fail popup when
        // bm_surplus_count is 0 or missing, and type 1 otherwise; a surplus of 2 gives type 1.
        // Other values show nothing.
        when (it.bm_cg_status) {
            2 -> showChallengeResultDialog(0)
            5 -> {
                val surplusCount = it.bm_surplus_count ?: 0
                if (surplusCount <= 0) {
                    showFinalPassFailDialog()
                } else {
                    showChallengeResultDialog(1)
                }
            }
        }
    }

    private fun updateRollingInfo(list: List<WithdrawInfoBean.Lb_list>?) {
        // An empty or null list empties, stops and hides the flipper.
        if (list.isNullOrEmpty()) {
            mDatabind.vfRollingInfo.removeAllViews()
            if (mDatabind.vfRollingInfo.isFlipping) {
                mDatabind.vfRollingInfo.stopFlipping()
            }
            mDatabind.vfRollingInfo.gone()
            return
        }
        mDatabind.vfRollingInfo.visible()
        // Rebuilt from scratch on each update: stopped, emptied, filled with one inflated row per
        // entry and started again.
        mDatabind.vfRollingInfo.removeAllViews()
        if (mDatabind.vfRollingInfo.isFlipping) {
            mDatabind.vfRollingInfo.stopFlipping()
        }
        list.forEachIndexed { _, item ->
            val itemBinding = ItemWithdrawInfoBinding.inflate(layoutInflater)
            itemBinding.setItem(item)
            mDatabind.vfRollingInfo.addView(itemBinding.root)
        }
        mDatabind.vfRollingInfo.startFlipping()
    }

    private fun postWithdrawTabEvent() {
        // Posts a SwitchTabEvent from this tab, id 22, to the tab with id 21.
        val fromTab = TabBean().apply {
            id = 22
            name = "赢千元"
        }
        val toTab = TabBean().apply {
            id = 21
        }
        EventBus.getDefault().post(SwitchTabEvent(fromTab, toTab))
    }

    private fun doWithdraw() {
        // Each withdrawal step enters here, and so does every return after a gate is passed. With
        // bind_ali false, txfs 1 picks WeChat (type 1) for money of 0.3 or more and Alipay (type
        // 2) below that, and txfs 2 picks Alipay. When bind_ali is not false, Alipay is used. A
        // missing binding for the chosen type opens the bind popup and stops. With bind_ali false
        // and any other txfs, withdrawType keeps its previous value.
        if (selectedWithdraw == null) return
        if ((homeBean?.bind_ali == false)) {
            //如果支付宝为解绑状态
            if (selectedWithdraw?.txfs == 1) {
                DebugLog.d("闯关提现", (selectedWithdraw?.money?.toFloat() ?: 0f).toString())
                // Money "0.5" gives type 1 and needs WeChat bound; "0.2" gives type 2 and, since
                // bind_ali is false in this branch, opens the Alipay bind popup.
                if ((selectedWithdraw?.money?.toFloat() ?: 0f) >= 0.3f) {
                    DebugLog.d("闯关提现111", (selectedWithdraw?.money?.toFloat() ?: 0f).toString())
                    withdrawType = 1
                    //优先微信，没绑会提示绑定
                    if ((homeBean?.bind_wx == false)) {
                        showPayBindDialog(1)
                        return
                    }
                } else {
                    //优先支付宝
                    withdrawType = 2
                    if ((homeBean?.bind_ali == false)) {
                        showPayBindDialog(2)
                        return
                    }
                }
            } else if (selectedWithdraw?.txfs == 2) {
                withdrawType = 2
                if (homeBean?.bind_ali == false) {
                    //没绑定支付宝提示绑定支付宝
                    showPayBindDialog(2)
                    return
                }
            }
        } else {
            withdrawType = 2
        }
        // An is_verify_phone of 1 turns off to the phone check; success clears it and comes back
        // here.
        if (selectedWithdraw?.is_verify_phone == 1) {
            //手机号验证
            requestPhonePermissionIfNeeded()
            return
        }
        // Only step 2 checks the video here; at step 1 the withdrawResult observer checks it after
        // the pre-order returns.
        if (withdrawStep == 2) {
            if (selectedWithdraw?.jlsp_num == 1) {
                ADTransitionDialog.show(lifecycleActivity) {
                    playRewardVideo(RewardVideoParam().apply {
                        position = LoginConstants.WITHDRAW_VIDEO
                        type = 20050
                    })
                }
                return
            }
        }
        mViewModel.withdraw("${withdrawStep}", "${selectedWithdraw?.withdraw_id}", "${withdrawType}")
    }

    private fun loadData() {
        // Both requests go out together, and their observers update the state and the list
        // separately.
        mViewModel.requestHomeData()
        mViewModel.requestWithdrawInfo()
    }

    private fun playRewardVideo(param: RewardVideoParam) {
        // The presenter is fetched lazily and reused. Null or empty taskId and did are sent as
        // empty strings. The listener overrides nothing, so the flow continues in
        // onWatchVideoEvent.
        if (adPresenter == null) {
            adPresenter = AdPresenter.getInstance(lifecycleActivity)
        }
        val taskId = param.taskId
        val did = param.did
        adPresenter?.setParams(
            param.position,
            if (taskId.isNullOrEmpty()) "" else taskId,
            if (did.isNullOrEmpty()) "" else did
        )
        adPresenter?.setListener(object : AdPresenter.RewardVideoListener {})
        AnalyticsPages.instance.setVideoScene(0)
        adPresenter?.showVideo(param.type, lifecycleActivity)
    }

    private fun initYiDunAuth() {
        if (lifecycleActivity == null) return
        //初始化完成后回调的callback
        YiDunAuthUtil.getInstance().initAuth(lifecycleActivity!!) {
            if (!isPageInvalid()) {
                openMessageAuthActivity()
            }
        }
    }

    private fun requestPhonePermissionIfNeeded() {
        if (isPageInvalid()) return
        // Throttled by ClickThrottle.canVerifyPhone, returning early when it refuses.
        if (!ClickThrottle.canVerifyPhone()) return
        requestPermission()
    }

    override fun onAlipayBindFail(errorMsg: String) {
        if (isPageInvalid()) return
        // Tracked with "0", and the bind popup reopens for the same withdrawType so the user can
        // try again.
        TrackHelper.track("Alipay-cashout", "0")
        ToastHelper.show("绑定支付宝失败")
        showPayBindDialog(withdrawType)
    }

    override fun onAlipayBindSuccess() {
        if (isPageInvalid()) return
        val now = TimeFormatUtils.now()
        // Tracks the time elapsed since authStartTime, or "1" when it is not positive, then marks
        // Alipay bound locally and resumes the withdrawal if an option is selected.
        val duration = now - authStartTime
        authStartTime = duration
        val status = if (duration <= 0L) "1" else "$duration"
        TrackHelper.track("Alipay-cashout", "1", status)
        ToastHelper.show("绑定支付宝成功")
        if (selectedWithdraw == null) return
        homeBean?.bind_ali = true
        doWithdraw()
    }

    override fun onWechatBindSuccess(bean: WechatBean?) {
        if (isPageInvalid()) return
        // Resumes only when an option is selected; the local bind_wx flag lets doWithdraw pass the
        // WeChat check.
        if (selectedWithdraw == null) return
        ToastHelper.show("绑定微信成功")
        homeBean?.bind_wx = true
        doWithdraw()
    }

    override fun onWechatBindFail(errorMsg: String) {
        if (isPageInvalid()) return
        ToastHelper.show("绑定微信失败")
    }

    override fun onLoginStateChanged() {
        // Reloads on a login change unless ClickThrottle.canRefresh refuses.
        if (!ClickThrottle.canRefresh()) return
        loadData()
    }

    fun getLogTag(): String {
        return tag
    }

    fun showWithdrawPaymentDialog(money: String?, type: Int?) {
        // Full-screen popup with a dark backdrop; type 1 passes 1 and any other type 0, and a
        // missing money shows "0.00".
        if (lifecycleActivity != null && !isPageInvalid()) {
            DialogUtils.builder(lifecycleActivity!!).apply {
                maxWidth(ScreenUtils.getScreenWidth(lifecycleActivity))
                maxHeight(ScreenUtils.getScreenHeight(lifecycleActivity))
                shadowBgColor(Color.parseColor("#cc000000"))
            }.asCustom(
                MakePaymentDialog(
                    lifecycleActivity!!,
                    money ?: "0.00",
                    if (type == 1) 1 else 0,
                    null,
                    "赢千元首页提现打款",
                    true,
                    null,
                    null
                ) {
                }
            ).show()
        }
    }

    fun showPayBindDialog(payType: Int) {
        if (lifecycleActivity != null && !isPageInvalid()) {
            // Rebuilt on each call. Its action starts WeChat login for payType 1. Any other type
            // records authStartTime and asks for Alipay auth info, which the alipayAuthInfo
            // observer picks up.
            payBindDialog?.let {
                if (it.isShow) {
                    it.dismiss()
                }
            }
            DialogUtils.builder(lifecycleActivity!!)
                .maxWidth(ScreenUtils.getScreenWidth(lifecycleActivity) - DensityUtils.dp2px(80))
                .asCustom(
                    PayBindDialog(
                        lifecycleActivity!!,
                        payType,
                        {
                            if (payType == 1) {
                                wxHelper?.login()
                            } else {
                                authStartTime = TimeFormatUtils.now()
                                mViewModel.requestAlipayAuth()
                            }
                        }
                    )
                ).apply {
                    payBindDialog = this
                }.show()
        }
    }

    /**
     * 申请读取手机号所需权限
     */
    @TargetApi(23)
    fun requestPermission() {
        // Uses READ_PHONE_NUMBERS on API 30 and newer and READ_PHONE_STATE below that. With the
        // permission held it asks the auth helper for a token pair: two non-empty values go to
        // verifyPhone, anything else opens the message auth screen. Without it, the permission is
        // requested with code 1000.
        val permissionGranted = ArrayList<String>()
        if (context == null) return
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }
        try {
            // An exception from the check is only logged and leaves the list empty, so the token
            // step follows.
            if (ContextCompat.checkSelfPermission(context!!, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionGranted.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (permissionGranted.isEmpty()) {
            YiDunAuthUtil.getInstance().getToken { token, accessToken ->
                if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                    if (isPageInvalid()) return@getToken
                    mViewModel.verifyPhone(token, accessToken)
                } else {
                    if (isPageInvalid()) return@getToken
                    openMessageAuthActivity()
                }
            }
        } else {
            requestPermissions(permissionGranted.toTypedArray(), 1000)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For code 1000 the token step runs whatever grantResults holds, ending in verifyPhone or
        // the message auth screen.
        if (requestCode == 1000) {
            YiDunAuthUtil.getInstance().getToken { token, accessToken ->
                if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                    if (isPageInvalid()) return@getToken
                    mViewModel.verifyPhone(token, accessToken)
                } else {
                    if (isPageInvalid()) return@getToken
                    openMessageAuthActivity()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (!isPageInvalid() && event != null) {
            // Only events with a non-empty code and the BIND_WX position go on to bindWechat.
            if (TextUtils.isEmpty(event.code)) return
            if (event.position == LoginConstants.BIND_WX.toString()) {
                wxHelper?.bindWechat(event.code)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        // Matches the tag this fragment passes to the message auth screen. It clears the phone
        // gate and resumes the withdrawal after 300 ms.
        if (!isPageInvalid() && event != null && event.position == tag) {
            selectedWithdraw?.is_verify_phone = 0
            view?.postDelayed({
                doWithdraw()
            }, 300)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Fields live on the fragment and outlive its view, so each new view starts from reset
        // flags; otherwise a recreated view would skip its first load and music start.
        needRefresh = false
        scrolled = false
        pendingAnswer = false
        dataLoaded = false
        firstLoad = true
        isFirstData = true
        pendingResultDialog = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userData = AppConfig.configBean.userData
        // Reports the page view once for a new user and once for an old user, each guarded by its
        // own stored flag; without userData nothing is reported.
        if (userData != null && !userData.isOld && !SpUtils.getBoolean("KEY_IS_REPORT_NEW_USER_ENTER_WIN", false)) {
            AnalyticsHelper.onEvent(AnalyticsPages.instance, "1000yuanpage-show", "1000yuan-homepage", "新用户")
            SpUtils.putBoolean("KEY_IS_REPORT_NEW_USER_ENTER_WIN", true)
        } else if (userData != null && userData.isOld && !SpUtils.getBoolean("KEY_IS_REPORT_OLD_USER_ENTER_WIN", false)) {
            AnalyticsHelper.onEvent(AnalyticsPages.instance, "1000yuanpage-show", "1000yuan-homepage", "老用户")
            SpUtils.putBoolean("KEY_IS_REPORT_OLD_USER_ENTER_WIN", true)
        }
    }

    override fun onDestroyView() {
        // Undoes what initView and later steps set up: event registration, the login listener, the
        // timer, the captcha instance and the tracking helper. The base teardown runs last.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        LoginStateListener.unregister(this)
        cancelCountDown()
        try {
            Captcha.getInstance().destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        TrackHelper.release()
        super.onDestroyView()
    }

    private fun openMessageAuthActivity() {
        // Passes the tag as position so onUserVerityEvent can recognise the matching event.
        RouterUtils.navigate("/b_walk_feed/MessageAuthActivity", bundleOf("position" to tag))
    }

    private fun startCaptchaVerify() {
        // Marks the captcha as showing and builds its listener once. A captcha starts only when
        // the selected option has a captcha_id, with a 10000 ms timeout. A verify_mode equal to
        // the MODE_CAPTCHA name picks that mode, and any other value the no-sense mode.
        AnalyticsPages.instance.setCaptchaShowing(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    DebugLog.d(getLogTag(), "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, message: String) {
                    DebugLog.d(getLogTag(), "YiDunVerify result = $result validate = $validate msg = $message")
                    // A non-empty validate token goes with the captcha_id to verifyCaptcha, whose
                    // observer resumes the withdrawal; an empty one is reported through
                    // reportCaptchaFail.
                    if (!TextUtils.isEmpty(validate)) {
                        //验证成功
                        DebugLog.d(getLogTag(), "YiDunVerify 验证成功 ")
                        if (selectedWithdraw != null) {
                            mViewModel.verifyCaptcha(validate, selectedWithdraw?.captcha_id ?: "")
                        }
                    } else {
                        //验证失败
                        DebugLog.d(getLogTag(), "YiDunVerify 验证失败 ")
                        mViewModel.reportCaptchaFail()
                    }
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            DebugLog.d(getLogTag(), "YiDunVerify onClose 用户关闭验证码 ")
                        }

                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            DebugLog.d(getLogTag(), "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }

                        Captcha.CloseType.TIP_CLOSE -> {
                            DebugLog.d(getLogTag(), "YiDunVerify onClose loading关闭")
                        }
                    }
                }

                override fun onError(code: Int, msg: String) {
                    DebugLog.d(getLogTag(), "YiDunVerify code = $code msg = $msg")
                }
            }
        }
        selectedWithdraw?.apply {
            if (!TextUtils.isEmpty(captcha_id)) {
                val captchaId = captcha_id
                val validate = this.verify_mode
                val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == validate
                DebugLog.d(tag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
                val configuration = CaptchaConfiguration.Builder().captchaId(captchaId)
                    .size("small")
                    .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10000)
                    .debug(AnalyticsPages.instance.isDebug())
                    .build(lifecycleActivity)

                val mCaptcha = Captcha.getInstance().init(configuration)
                //调用验证
                mCaptcha.validate()
            }
        }

    }


    private fun updateScrollTip() {
        // The tip shows only while the content is taller than the visible extent and the user has
        // not dragged yet.
        if (mDatabind.rvWithdraw.computeVerticalScrollExtent() < mDatabind.rvWithdraw.computeVerticalScrollRange() && !scrolled) {
            mDatabind.stvScrollTip.visible()
        } else {
            mDatabind.stvScrollTip.gone()
        }
    }
}
