/*
 * Shows a wallet screen with a balance and a list of staged withdrawal rules loaded through
 * UserWalletViewModel, and runs a multi-step withdrawal when a rule's button is tapped. The steps
 * are chained by callbacks, not by direct calls: account binding, optional phone verification, a
 * first request, an optional rewarded video or captcha, and a second request. Each step resumes in
 * a LiveData observer, an EventBus subscriber or an AlipayBindCallback method. The fields
 * selectedRule, selectedPosition, payChannel and withdrawConfirmed carry the state between those
 * callbacks, so they are set before tryWithdraw starts a flow. Rules that are not yet met send the
 * user to an answer page instead, gated by a signup status and a lives count.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.app.AnalyticsPages
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.LoginConstants
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.LoginStateListener
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.NavigationUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.webview.WebActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener

import me.hgj.jetpackmvvm.ext.view.gone

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AlipayBindCallback
import unnamed.AlipayLoginPresenter
import unnamed.DebugLog
import unnamed.StatusBarUtils
import unnamed.ViewClickUtils
import unnamed.ViewHeightUtils
import unnamed.ViewLayoutUtils

/**
 * As a LoginStateListener it reloads wallet data in reloadData, and as an AlipayBindCallback it
 * resumes or stops a pending withdrawal. Both listeners, plus EventBus, are registered in initView
 * and unregistered in onDestroyView.
 */
class UserWalletFragment : BaseVmDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(),
    LoginStateListener, AlipayBindCallback {
    val TAG: String = UserWalletFragment::class.java.simpleName
    /**
     * Created in initView, so a bindAlipay call made through the safe call before then does
     * nothing.
     */
    private var loginHelper: AlipayLoginPresenter? = null
    private val withdrawTaskAdapter by lazy { WithdrawTaskAdapter() }
    /**
     * Built on first use in showEnergyOverDialog and shown again from the same instance
     * afterwards.
     */
    private var energyOverDialogView: BasePopupView? = null
    /**
     * Set before leaving for an answer page or after a finished withdrawal; onResume reloads once
     * and clears it.
     */
    private var needRefreshOnResume = false
    /** 点击提现时对应的规则（阶段奖励） */
    private var selectedRule: AnswerWithdrawBean.Result.Rule_list? = null
    /** 选中的任务列表位置 */
    private var selectedPosition = -1
    /**
     * Cached the same way as energyOverDialogView, built only once an activity is attached.
     */
    private var limitedActivityView: BasePopupView? = null
    /** 钱包及提现规则数据 */
    private var withdrawResult: AnswerWithdrawBean.Result? = null
    /** 是否已完成首次提现请求 */
    private var withdrawConfirmed = false
    /** 查看广告 */
    private var adPresenter: AdPresenter? = null
    /** 提现方式：1 微信，2 支付宝 */
    private var payChannel = -1

    /**
     * Created lazily in startCaptchaVerify and reused by every later captcha run.
     */
    private var captchaListener: CaptchaListener? = null

    /**
     * Entry point of a withdrawal, called after selectedRule and selectedPosition are set; it
     * checks the balance, picks payChannel and either starts a bind or moves on to verification or
     * the first request.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun tryWithdraw() {
        // The balance string is parsed as a float and a missing rule or balance counts as 0. For
        // example, a rule of 1.0 against a balance of "0.5" stops here with a toast.
        if ((selectedRule?.money ?: 0f) > (withdrawResult?.money?.toFloat() ?: 0f)) {
            ToastHelper.show("账户余额不足\n无法提现")
            return
        }
        val isBindWx = withdrawResult?.bind_wx
        val isBindZfb = withdrawResult?.bind_zfb
        val money = selectedRule?.money ?: 0f
        // Binding WeChat needs the activity, so a detached fragment stops the flow here.
        if (lifecycleActivity == null) return
        // With nothing bound, this branch binds the account the withdrawal goes to and returns.
        // The withdrawal resumes in onAlipayBound or onBindWxResult.
        if (isBindZfb == false && isBindWx == false) {
            //如果支付宝和微信都没有绑定，则根据提现金额选择绑定方式：小于0.3绑定支付宝，否则绑定微信
            AnalyticsPages.setIgnoreBackground(true)
            // Example: money 0.2 sets payChannel 2 and binds Alipay, while 0.3 or 0.5 sets
            // payChannel 1 and binds WeChat.
            if (money < 0.3) {
                payChannel = 2
                loginHelper?.bindAlipay()
            } else {
                payChannel = 1
                mViewModel.bindWx(lifecycleActivity!!)
            }
            return
        }
        // Only a value of exactly false counts as unbound. A null bind_zfb falls to the else
        // branch and pays through channel 2, and a null on either flag also skips the both-unbound
        // branch above. With WeChat bound but Alipay not, a sum such as 0.1 still starts an Alipay
        // bind.
        if (isBindZfb == false) {
            //支付宝未绑定：提现金额小于0.3则先绑定支付宝，否则以微信方式提现
            if (money < 0.3) {
                payChannel = 2
                AnalyticsPages.setIgnoreBackground(true)
                loginHelper?.bindAlipay()
                return
            } else {
                payChannel = 1
                if (isBindWx == false) {
                    //微信也未绑定，先绑定微信
                    AnalyticsPages.setIgnoreBackground(true)
                    mViewModel.bindWx(lifecycleActivity!!)
                    return
                }
            }
        } else {
            //支付宝已经绑定的话，提现默认以支付宝方式提现
            payChannel = 2
        }
        // Each path that reaches here has a channel and a bound account; the same verify-or-submit
        // tail is repeated in onBindWxResult and onAlipayBound.
        val isVerifyPhone = selectedRule?.is_verify_phone == 1 // 是否要使用易盾重新认证
        if (isVerifyPhone) {
            tryRequestPhonePermission()
        } else {
            submitWithdraw()
        }
    }

    /**
     * The request type is "1" until onWithdrawResult gets a non-null first response, and "2" after
     * that. Only onWithdrawResult passes isFirstConfirm as true, so a captcha can only sit between
     * the two requests. Example: first tap sends type "1"; on success with is_verify_captcha true,
     * the captcha runs; otherwise type "2" is sent right away.
     */
    private fun submitWithdraw(isFirstConfirm: Boolean = false) {
        if (isFirstConfirm && selectedRule?.is_verify_captcha == true) {
            startCaptchaVerify()
            return
        }
        mViewModel.requestWithdraw(if (!withdrawConfirmed) "1" else "2", "" + selectedRule?.withdraw_id, payChannel.toString())
    }

    /**
     * Picks READ_PHONE_NUMBERS on Android 11 (R) and later and READ_PHONE_STATE below that. If it
     * is missing, the token fetch waits for onRequestPermissionsResult; otherwise it runs at once.
     * A non-empty token pair goes to verifyPhone, whose result arrives in onPhoneVerifyResult; an
     * empty one opens the message auth screen.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    @TargetApi(Build.VERSION_CODES.M)
    fun requestPhonePermissions() {
        val permissions = mutableListOf<String>()
        context ?: return
        val phonePermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Manifest.permission.READ_PHONE_NUMBERS else Manifest.permission.READ_PHONE_STATE
        // If the permission check throws, the list stays empty and the token fetch runs without
        // asking.
        try {
            if (ContextCompat.checkSelfPermission(
                    context!!, phonePermission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(phonePermission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!permissions.isNullOrEmpty()) {
            requestPermissions(permissions.toTypedArray(), 1000)
        } else {
            YiDunAuthUtil.getInstance().getPhoneToken { token, accessToken ->
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(accessToken)) {
                    // The token callback can arrive after the view is gone, so each branch checks
                    // isViewDestroyed first.
                    if (!isViewDestroyed()) mViewModel.verifyPhone(token, accessToken)
                } else {
                    if (!isViewDestroyed()) openMessageAuth()
                }
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is not read, so a denied permission still reaches the same token fetch and
        // its fallback.
        if (requestCode == 1000) {
            YiDunAuthUtil.getInstance().getPhoneToken { token, accessToken ->
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(accessToken)) {
                    if (!isViewDestroyed()) mViewModel.verifyPhone(token, accessToken)
                } else {
                    if (!isViewDestroyed()) openMessageAuth()
                }
            }
        }
    }

    /**
     * The listener forwards a non-empty validate string with the rule's captcha_id, or "" if it is
     * null, to verifyCaptcha, whose result is handled in onCaptchaResult. An empty validate string
     * is reported through reportCaptchaFailure. onError and onClose only log, so closing or
     * failing the captcha leaves the withdrawal waiting.
     */
    private fun startCaptchaVerify() {
        AnalyticsPages.setIgnoreBackground(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    DebugLog.d(TAG, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    DebugLog.d(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")

                    if (!TextUtils.isEmpty(validate)) {
                        DebugLog.d(TAG, "YiDunVerify 验证成功 ")

                        selectedRule?.let {
                            mViewModel.verifyCaptcha(validate, it.captcha_id ?: "")
                        }

                    } else {
                        DebugLog.d(TAG, "YiDunVerify 验证失败 ")
                        mViewModel.reportCaptchaFailure()
                    }

                }

                override fun onError(code: Int, msg: String) {
                    DebugLog.d(TAG, "YiDunVerify code = $code msg = $msg")
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        DebugLog.d(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        DebugLog.d(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        DebugLog.d(TAG, "YiDunVerify onClose loading关闭")
                    }
                }
            }
        }
        // With no selected rule or an empty captcha_id, no captcha opens and the flow stops here.
        selectedRule?.let {
            if (!TextUtils.isEmpty(it.captcha_id)) {
                val captchaId = it.captcha_id
                // verify_mode is compared with the enum's string name; any other value, null
                // included, selects the no-sense intelligent mode.
                val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == it.verify_mode
                DebugLog.d(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
                // The timeout is 10 * 1000L, that is 10000 ms.
                val configuration = CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .size("small")
                    .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener).timeout(10 * 1000L)
                    .debug(AnalyticsPages.isDebug())
                    .build(lifecycleActivity)
                // The singleton is initialised with a fresh configuration on every call, so a
                // changed captcha_id or mode takes effect.
                Captcha.getInstance().init(configuration).validate()
            }
        }
    }

    /**
     * 初始化状态栏
     */
    private fun initStatusBar() {
        // Makes the status bar transparent and sizes the flStatusBar placeholder to its height, so
        // the content starts below it.
        StatusBarUtils.setTransparent(lifecycleActivity)
        StatusBarUtils.setDarkText(lifecycleActivity)
        ViewLayoutUtils.setHeight(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(lifecycleActivity))
    }

    /**
     * The dialog's action calls takeLives, and onTakeLivesResult dismisses the dialog when the
     * result arrives. Its width is capped at the screen width minus 40dp.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (lifecycleActivity == null) return
        if (energyOverDialogView == null) {
            val popupView = popupBuilder()
            popupView.maxWidth(ScreenUtils.getScreenWidth(context) - ViewHeightUtils.dp2px(40))
            val energyOverDialog = EnergyOverDialog(lifecycleActivity!!) {
                mViewModel.takeLives()
            }
            popupView.asCustom(energyOverDialog)
            energyOverDialogView = energyOverDialog
        }
        energyOverDialogView?.show()
    }

    /**
     * 任务列表
     */
    private fun initRecyclerView() {
        mDatabind.rvWithdrawTask.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(ViewHeightUtils.dp2px(13), 0, false))
            adapter = withdrawTaskAdapter
        }
        // Only btn_withdraw clicks reach the listener. Status 1 opens the answer flow and flags a
        // reload on return; status 2 starts a withdrawal; any other status is ignored.
        withdrawTaskAdapter.addChildClickViewIds(R.id.btn_withdraw)
        withdrawTaskAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = withdrawTaskAdapter.getItem(position)
                when (view.id) {
                    R.id.btn_withdraw -> {
                        when (item.withdraw_status) {
                            1-> {//未满足提现条件，去答题
                                needRefreshOnResume = true
                                goToAnswerPage()
                            }
                            2-> {//满足提现条件，去提现,或者去看广告，
                                // Resetting this makes the new flow begin with a type "1" request,
                                // even if an earlier flow got past the first step.
                                withdrawConfirmed = false
                                selectedRule = item
                                selectedPosition = position
                                tryWithdraw()
                            }
                        }
                    }
                }
            }

        })
    }

    /**
     * Back finishes the host activity, and the two text buttons open screens by route string. A
     * pull refresh goes through onPullRefresh.
     */
    private fun initEvent() {
        ViewClickUtils.setOnSingleClick(mDatabind.ivBack) { lifecycleActivity?.finish() }
        ViewClickUtils.setOnSingleClick(mDatabind.tvWithdrawDetail) {
            NavigationUtils.navigate("/b_walk_feed/NewWithDrawDataActivity")
        }
        ViewClickUtils.setOnSingleClick(mDatabind.tvBtnWithdraw) {
            if (lifecycleActivity == null) return@setOnSingleClick
            NavigationUtils.navigate("/b_walk_feed/NewWithDrawActivity")
        }
        mDatabind.refreshLayout.setOnRefreshListener { onPullRefresh() }
    }

    /**
     * Rule opens the activity rules link in WebActivity with a transparent title bar flag, or
     * shows a toast when the link is empty. Join calls joinLimitedActivity, whose result is
     * handled in onWithdrawConfirmed. Close adds nothing beyond the dialog's own handling.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        if (limitedActivityView == null && lifecycleActivity != null) {
            val popupView = popupBuilder()
            popupView.maxWidth(ScreenUtils.getScreenWidth(context))
            val limitedActivityDialog = LimitedActivityDialog(
                lifecycleActivity!!,
                object : LimitedActivityDialog.LimitedActivityListener {
                    override fun onCloseClick() {

                    }

                    override fun onRuleClick() {
                        val activityRulesLink = withdrawResult?.ctivity_rules_link
                        if (!TextUtils.isEmpty(activityRulesLink)) {
                            val intent = Intent(context, WebActivity::class.java)
                            intent.putExtras(bundleOf("web_url" to activityRulesLink, "web_titlebar_bg_is_alpha" to true))
                            lifecycleActivity?.startActivity(intent)
                        } else {
                            ToastHelper.show("暂无链接")
                        }
                    }

                    override fun onJoinClick() {
                        mViewModel.joinLimitedActivity()
                    }

                })
            popupView.asCustom(limitedActivityDialog)
            limitedActivityView = limitedActivityDialog
        }
        limitedActivityView?.show()
    }

    /**
     * onWithdrawInfoLoaded normally stops the spinner. The delayed stop after 4000 ms covers a
     * response that never comes, and stopRefreshing checks that the view still exists.
     */
    private fun onPullRefresh() {
        loadData()
        mDatabind.root.postDelayed({ stopRefreshing() }, 4000)
    }

    /**
     * Reloads once after returning from an answer page or a finished withdrawal, then clears the
     * flag so later resumes do not reload.
     */
    override fun onResume() {
        super.onResume()
        if (needRefreshOnResume) {
            loadData()
            needRefreshOnResume = false
        }
    }

    private fun loadData() {
        mViewModel.getWithdrawInfo()
    }

    // ——————————————————— LiveData ———————————————————————————————————————————————————

    override fun createObserver() {
        // Each LiveData is observed with the fragment as owner and sent to one handler. Most
        // handlers check isViewDestroyed themselves.
        mViewModel.withdrawInfoData.observe(this) { response ->
            onWithdrawInfoLoaded(response)
        }
        mViewModel.withdrawData.observe(this) { data ->
            onWithdrawResult(data)
        }
        mViewModel.joinActivityData.observe(this) { data ->
            onWithdrawConfirmed(data)
        }
        mViewModel.takeLivesData.observe(this) { data ->
            onTakeLivesResult(data)
        }

        mViewModel.bindWxData.observe(this) { success ->
            onBindWxResult(success)
        }
        mViewModel.phoneVerifyData.observe(this) {
            onPhoneVerifyResult(it)
        }
        mViewModel.captchaVerifyData.observe(this) { data ->
            onCaptchaResult(data)
        }

        mViewModel.captchaErrorData.observe(this) { data ->
            handleVerifyError(data)
        }
    }

    /**
     * A null error is ignored. When captcha_verify_out is true the captcha instance is destroyed,
     * and any non-empty captcha_verify_out_text is shown as a toast.
     */
    private fun handleVerifyError(data: YiDunVerifyErrorBean.Result?) {
        if (isViewDestroyed()) return
        if(data!=null ){
            if(data.captcha_verify_out==true){
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if(data.captcha_verify_out_text?.isNotEmpty()==true){
                ToastHelper.show(data.captcha_verify_out_text!!)
            }

        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        LoginStateListener.register(this)
        mDatabind.let {
            it.includeGold.root.setBackgroundColor(Color.WHITE)
        }

        loginHelper = AlipayLoginPresenter(context,this)
        initStatusBar()
        // The callback given to initAuth opens the message auth screen, unless the view is already
        // destroyed.
        initYiDunAuth()
        initRecyclerView()
        initEvent()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        if (lifecycleActivity == null) return
        YiDunAuthUtil.getInstance().initAuth(lifecycleActivity!!) { if (!isViewDestroyed()) openMessageAuth() }
    }

    /**
     * Binds the fragment into the layout and starts the first wallet load.
     */
    override fun initData() {
        mDatabind.setFragment(this)
        loadData()
    }

    override fun layoutId(): Int = R.layout.fragment_user_wallet

    // ——————————————————— 数据处理方法 ————————————————————————

    private fun onWithdrawInfoLoaded(response: ApiResponse<AnswerWithdrawBean.Result>?) {
        // The binding gets the response and the spinner stops even when the response is null,
        // before the guard below.
        mDatabind.setResponse(response)
        mDatabind.refreshLayout.isRefreshing = false
        if (isViewDestroyed() || response == null) return
        // withdrawResult is replaced on every non-null response whatever its status, so later
        // steps read the newest balance, bind flags and bmCgStatus.
        withdrawResult = response.data
        mDatabind.tvMoney.text = withdrawResult?.money
        when (response.status) {
            Status.SUCCESS -> {
                val level_withdraw = withdrawResult?.level_withdraw

                mDatabind.tvLevelTitle.text = level_withdraw?.title
                mDatabind.tvLevelDesc.text = level_withdraw?.desc
                val rule_list = level_withdraw?.rule_list
                // Example: an empty or null rule_list hides flRuleList and shows tvNoData; a list
                // of three rules shows the list and hides tvNoData.
                mDatabind.flRuleList.visibility = if (rule_list.isNullOrEmpty()) View.GONE else View.VISIBLE

                withdrawTaskAdapter.setList(level_withdraw?.rule_list)
                mDatabind.tvNoData.visibility = if (rule_list.isNullOrEmpty()) View.VISIBLE else View.GONE
            }


            else ->{
                // On any status other than SUCCESS, the no-data text is hidden and the old list
                // stays in the adapter.
                mDatabind.tvNoData.gone()
            }
        }
    }

    /**
     * With withdrawConfirmed false, this handles the type "1" response. A null response leaves the
     * flag false, so the next tap starts over. With the flag true, it handles the type "2"
     * response by showing the result dialog and reloading.
     */
    private fun onWithdrawResult(data: WithdrawResultBean.Result?) {
        if (isViewDestroyed()) return
        if (!withdrawConfirmed) {
            withdrawConfirmed = data != null
            data?.let {
                // When jlsp_num is 1, a rewarded video runs first, and onUserWalletWithdrawEvent
                // sends the type "2" request. That path calls submitWithdraw without
                // isFirstConfirm, so no captcha runs on it.
                val hasTasks = selectedRule?.jlsp_num == 1
                if (hasTasks) {//如果是激励视频阶段
                    showRewardAd()
                    return
                }
                // Passing true lets submitWithdraw run the captcha first when the rule asks for
                // one.
                submitWithdraw(true)
            }
        } else {
            if (data != null) {
                needRefreshOnResume = true
                val desc = data.withdraw_tips ?: ""
                showWithdrawAccountDialog(data.money ?: "", data.withdraw_tips_title ?: "", desc,payChannel)
                loadData()
            } else {
                val descText = ""
                if (!TextUtils.isEmpty(descText)) {
                    ToastHelper.show(descText)
                }
            }
        }
    }

    /**
     * Only type "1" is acted on. Setting bmCgStatus to 2 locally makes goToAnswerPage skip the
     * signup dialog and the lives check and open AnswerQYActivity.
     */
    private fun onWithdrawConfirmed(type: String?) {
        if (isViewDestroyed()) return
        if (TextUtils.equals(type, "1")) {//报名成功，进入答题
            limitedActivityView?.dismiss()
            withdrawResult?.setBmCgStatus(2)
            goToAnswerPage()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun onTakeLivesResult(data: TakeLivesBean.Result?) {
        energyOverDialogView?.dismiss()
        data ?: return
        ToastHelper.show("免费领能量成功")
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun openMessageAuth() {
        try {
            // The activity class is looked up by name at run time, so a missing class is caught
            // and only prints a stack trace.
            val intent = Intent(lifecycleActivity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"))
            intent.putExtra("position", LoginConstants.WALLET_POSITION.toString())
            lifecycleActivity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The presenter is fetched once and reused. No listener is set, so the flow resumes only in
     * onUserWalletWithdrawEvent, for a WithdrawEvent whose type equals the same WALLET_AD_POSITION
     * set here.
     */
    private fun showRewardAd() {
        if (adPresenter == null) {
            adPresenter = AdPresenter.getInstance(lifecycleActivity)
        }
        adPresenter?.run {
            setAdPosition(LoginConstants.WALLET_AD_POSITION, "", "")
            setListener(null)
            showRewardVideo(1014, lifecycleActivity)
        }
    }

    /**
     * Returns true only for bmCgStatus 1, after showing the signup dialog; a null status counts as
     * 0.
     */
    private fun checkLimitedActivity():Boolean{
        val bmCgStatus = withdrawResult?.bmCgStatus ?: 0
        if(bmCgStatus == 1){
            showLimitedActivityDialog()
            return true
        }
        return false
    }

    /**
     * Example trace: bmCgStatus 1 shows the signup dialog. Status 2 opens AnswerQYActivity without
     * a lives check. Status 0 with lives 0 shows the energy dialog. Status 0 with lives 3 opens
     * AnswerIdiomNewFragment through BaseReplaceFragmentActivity.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun goToAnswerPage() {
        if(checkLimitedActivity()){
            return
        }
        val isParticipation = withdrawResult?.bmCgStatus == 2
        if(!isParticipation){
            var lives = withdrawResult?.lives ?: 0
            if(lives <=0){
                showEnergyOverDialog()
                return
            }
        }
        val isOutDateParticipation = withdrawResult?.bmCgStatus == 2
        if (!isOutDateParticipation) {
            BaseReplaceFragmentActivity.startReplaceFragment(AnswerIdiomNewFragment(), lifecycleActivity)
        }else{
            startActivity(Intent(lifecycleActivity,AnswerQYActivity::class.java))
        }

    }

    /**
     * 提现结果弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawAccountDialog(money: String, title: String, desc: String, payChannel: Int?) {
        if (lifecycleActivity == null) return
        val builder = popupBuilder()
        builder.maxWidth(ScreenUtils.getScreenWidth(context))
        // Unlike the other dialogs, this one is built anew for each result. Its action flags a
        // reload and continues to the answer page.
        val dialogView = WithdrawAccountDialog(lifecycleActivity!!, money, title, desc, payChannel) {
            needRefreshOnResume = true
            goToAnswerPage()
        }
        builder.asCustom(dialogView)
        dialogView.show()
    }

    /**
     * bind_wx is set locally so that a later tap, made before the next load, does not bind again.
     * payChannel is still 1 from tryWithdraw, and the flow continues with the same
     * verify-or-submit tail.
     */
    private fun onBindWxResult(success: Boolean) {
        if (success) {
            ToastHelper.show("绑定微信成功")
            withdrawResult?.setBind_wx(true)
            val isVerifyPhone = selectedRule?.is_verify_phone == 1
            if (isVerifyPhone) {
                tryRequestPhonePermission()
            } else {
                submitWithdraw()
            }
        } else {
            ToastHelper.show("绑定微信失败")
        }
    }

    private fun onPhoneVerifyResult(data: Boolean) {
        if (isViewDestroyed()) return
        if (data) {
            // The flag is cleared on both the adapter item and selectedRule, so neither asks for
            // phone verification again until data is reloaded.
            withdrawTaskAdapter.getItem(selectedPosition).set_verify_phone(0)
            selectedRule?.set_verify_phone(0)
            ToastHelper.show("手机号认证成功")
            submitWithdraw()
        } else {
            // On failure, auth is set up again, and its callback falls back to the message auth
            // screen.
            YiDunAuthUtil.getInstance().initAuth(lifecycleActivity!!) {
                if (isViewDestroyed()) return@initAuth
                openMessageAuth()
            }
        }
    }

    /**
     * Only a non-null result with result true goes on; anything else leaves the flow where it
     * stopped.
     */
    private fun onCaptchaResult(data: YiDunVerifyBean.Result?) {
        if (isViewDestroyed()) return
        data ?: return
        // 验证成功，提交提现
        if (data.result == true) {
            // Clearing is_verify_captcha on both copies keeps a retry from showing the captcha
            // again. At this point withdrawConfirmed is already true, so submitWithdraw sends type
            // "2".
            withdrawTaskAdapter.getItem(selectedPosition).set_verify_captcha(false)
            selectedRule?.set_verify_captcha(false)
            val isVerifyPhone = selectedRule?.is_verify_phone == 1 // 是否要使用易盾重新认证
            if (isVerifyPhone) {
                tryRequestPhonePermission()
            } else {
                submitWithdraw()
            }
        }
    }

    private fun tryRequestPhonePermission() {
        if (isViewDestroyed()) return
        // When ClickThrottle.canClick() returns false, the call is dropped silently and the flow
        // stops until the next tap.
        if (!ClickThrottle.canClick()) {
            return
        } else {
            requestPhonePermissions()
        }
    }

    /**
     * Unregisters the EventBus and login listeners that initView registered, and destroys the
     * captcha instance. Any exception from destroying the captcha is caught and printed.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        LoginStateListener.unregister(this)
        try {
            Captcha.getInstance().destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }

    // ——————————————————— 工具方法 ————————————————————————————

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        // A successful event reloads the wallet and sends the next request for the current
        // selectedRule, using the type chosen by withdrawConfirmed.
        if (isViewDestroyed()) return
        if (event != null && event.isSuccess()) {
            loadData()
            submitWithdraw()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWalletWithdrawEvent(event: WithdrawEvent?) {
        // Only events whose type matches the ad position set in showRewardAd resume the flow.
        // jlsp_num is cleared on both copies so a retry does not show the video again.
        if (event?.type == LoginConstants.WALLET_AD_POSITION) {
            selectedRule?.setJlsp_num(0)
            withdrawTaskAdapter.getItem(selectedPosition).setJlsp_num(0)
            submitWithdraw()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(data: BindWXEvent?) {
        if (isViewDestroyed()) return
        data ?: return
        // A code is accepted only when it is non-empty and the event's position equals
        // WALLET_POSITION as a string, so events for other screens are ignored.
        if (!TextUtils.isEmpty(data.getCode()) && TextUtils.equals(data.getPosition(), "${LoginConstants.WALLET_POSITION}")) {
            mViewModel.bindWxByCode(data.getCode())
        }
    }

    private fun stopRefreshing() {
        if (isViewDestroyed()) return
        mDatabind.refreshLayout.setRefreshing(false)
    }

    /**
     * Called as a LoginStateListener and reloads the wallet info.
     */
    override fun reloadData() {
        loadData()
    }

    /**
     * Does nothing when no rule is selected. bind_zfb is set locally, and payChannel is still 2
     * from tryWithdraw, so the flow goes on to verification or submission.
     */
    override fun onAlipayBound() {
        if (isViewDestroyed()) return
        ToastHelper.show("绑定支付宝成功")
        selectedRule ?: return
        withdrawResult?.setBind_zfb(true)
        val isVerifyPhone = selectedRule?.is_verify_phone == 1 // 是否要使用易盾重新认证
        if (isVerifyPhone) {
            tryRequestPhonePermission()
        } else {
            submitWithdraw()
        }
    }

    /**
     * The flow stops here; the message parameter is not used and the fixed toast is shown.
     */
    override fun onAlipayBindFailed(message: String?) {
        if (isViewDestroyed()) return
        ToastHelper.show("绑定支付宝失败，请稍后再试！")
    }
}
