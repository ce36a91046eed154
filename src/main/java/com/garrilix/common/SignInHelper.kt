/*
 * Runs the sign-in reward and cash-withdrawal flow as one shared instance, linking dialogs,
 * interstitial, rewarded and full-screen ads, Alipay binding, phone verification and a YiDun
 * captcha. showSignInDialog binds the helper to the current activity and fragment, moves the
 * observers on the shared SignInViewModel, and opens either the daily sign-in dialog or the
 * balance dialog. Clicks lead, sometimes through an ad, to submitWithdraw, which acts as a gate:
 * Alipay binding first, then phone verification, and only then the request; when a gate is passed,
 * its handler clears the flag and calls submitWithdraw again. Results come back through LiveData
 * observers and EventBus subscribers, and all of them read and change the same fields, such as
 * withdrawInfo, dailyGold, withdrawType, videoWatched and signedFinished. A successful type-1
 * withdrawal switches withdrawType to 2, may add a captcha step, and then sends a second request
 * whose success shows the closing dialog.
 */
package com.garrilix.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.common.app.AnalyticsPages
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.xyjb.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawResultBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.event.LoginConstants
import com.garrilix.common.event.RewardVideoEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.FeatureSwitch
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.jxjb.ui.dialog.NewerSignInDialog
import com.garrilix.jxjb.ui.dialog.PartWithdrawDialog
import com.garrilix.jxjb.ui.dialog.UserSignInBalanceDialog
import com.garrilix.jxjb.viewmodel.SignInViewModel
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.utils.WalkUtils
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayBindCallback
import unnamed.AlipayLoginPresenter
import unnamed.AppConfig
import unnamed.AnalyticsHelper
import unnamed.DebugLog
import unnamed.GsonUtil
import unnamed.PlayRewardCallback
import unnamed.FullScreenAdListener
import unnamed.SpUtils

/**
 * 签到/提现流程帮助类
 */
class SignInHelper private constructor() : AlipayBindCallback {

    /**
     * Stored through the KWeakReference delegate; most callbacks re-read it and check isDestroyed,
     * because they fire after the dialogs and ads that started them.
     */
    private var activity: Activity? by KWeakReference()

    /**
     * The view lifecycle owner of this fragment is what the ViewModel observers attach to, so the
     * fragment must have a view before observeViewModel can bind anything.
     */
    private var fragment: Fragment? by KWeakReference()

    /**
     * Replaced on every showSignInDialog call; its bind_ali decides whether submitWithdraw asks
     * for Alipay binding, and onBindSuccess sets it to true in place.
     */
    private var signInBean: NewerSevenSignInBean? = null

    /**
     * The payload that submitWithdraw sends; while it is null, submitWithdraw does nothing.
     * handleSecondWithdrawInfo replaces it, and the verify handlers clear its is_verify_phone and
     * is_verify_captcha flags in place so the next pass skips those steps.
     */
    private var withdrawInfo: NewerSignInWithdrawInfoBean? = null

    /**
     * Set to the item clicked in the sign-in dialog; its day is sent to vm.loadDay. The
     * balance-dialog action and the POSITION_USER event both do nothing when it is null and
     * signedFinished is false.
     */
    private var dailyGold: NewerSevenSignInBean.DailyGold? = null

    //是否看完了视频
    private var videoWatched = false

    //是否完成了签到
    private var signedFinished = false

    //1:一元即可提现 2:剩余提现
    private var withdrawType: Int? = 1

    /**
     * Built in refreshSignInState with this helper as the callback, so onBindSuccess and
     * onBindFail below receive the result of login().
     */
    private var aliPayBinder: AlipayLoginPresenter? = null

    /**
     * Created on the first rewarded video with the activity current at that moment, then reused
     * for later calls.
     */
    private var adPresenter: AdPresenter? = null

    /**
     * The view owner the observers were last attached to; used to remove them again and to notice
     * that the fragment's view was recreated.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Kept so that onWatchVideoEvent can dismiss the balance dialog once the POSITION_USER ad has
     * finished.
     */
    private var userBalanceDialog: BasePopupView? = null

    /**
     * Kept so that onWatchVideoEvent can dismiss the sign-in dialog once the POSITION_NEWER ad has
     * finished.
     */
    private var newerSignInDialog: BasePopupView? = null

    /**
     * Invoked with 1 after the second withdrawal step succeeds and with 2 after Alipay binding
     * succeeds.
     */
    private var resultCallback: ((Int) -> Unit)? = null

    /**
     * Stays null until registerPermissionLauncher is called; in that case checkPhonePermission
     * cannot request anything when a permission is missing.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Besides tagging logs, it is sent as the position extra to MessageAuthActivity, and
     * onUserVerityEvent reacts only to events whose position equals it.
     */
    private val tag: String = javaClass.simpleName

    /**
     * Taken from txgz_url when keying is true and passed on to every balance dialog.
     */
    private var ruleUrl: String? = ""

    /**
     * Built once on the first showCaptcha and reused afterwards, so its callbacks read the current
     * withdrawInfo rather than values from the first run.
     */
    private var captchaListener: CaptchaListener? = null

    /**
     * The constructor reference lets SingletonHolder create the one instance, so every screen
     * shares the same flow state and EventBus registration.
     */
    companion object : SingletonHolder<SignInHelper>(::SignInHelper) {

        /** `SignInHelper()` is the one instance. */
        operator fun invoke(): SignInHelper = getInstance()

        /**
         * Held by the companion, so the ViewModel and its LiveData outlive any one fragment; this
         * is why observeViewModel must move the observers whenever the fragment or its view
         * changes.
         */
        private val vm: SignInViewModel by lazy { SignInViewModel() }
    }

    /**
     * Registers with EventBus once, when the instance is created; the isRegistered check avoids
     * the exception EventBus throws on a second register.
     */
    init {
        DebugLog.log(
            "签到调用33",
            "${fragment?.javaClass?.simpleName == "TakeWelfareFragment"}  ${fragment?.javaClass?.simpleName == "RedEnvelopRainFragment"}"
        )
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 注册权限请求回调
     * 对应的为Fragment，因为不管是Activity还是Fragment都转换为Fragment对象了
     */
    fun registerPermissionLauncher(fragment: Fragment) {
        // AndroidX requires registerForActivityResult before the fragment reaches STARTED, so this
        // must be called early in the fragment's lifecycle.
        permissionLauncher =
            fragment.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) {
                DebugLog.log(
                    "签到调用11",
                    "${fragment?.javaClass?.simpleName == "TakeWelfareFragment"}  ${fragment?.javaClass?.simpleName == "RedEnvelopRainFragment"}"
                )
                // The captcha opens after the permission dialog no matter which permissions were
                // granted or denied; the result map is not read.
                showCaptcha()
            }
    }

    /**
     *观察ViewModel里面的数据源
     */
    private fun observeViewModel() {
        // Removes the observers from the previous owner first, so that moving to a new owner does
        // not leave two observers delivering each value to the same handlers.
        lifecycleOwner?.also {
            vm.secondWithdrawInfo.removeObservers(it)
            vm.withdrawResult.removeObservers(it)
            vm.phoneVerified.removeObservers(it)
            vm.yiDunVerify.removeObservers(it)
            vm.yiDunVerifyError.removeObservers(it)
        }

        // Without a fragment view, for example before onCreateView or after onDestroyView, the old
        // observers are removed but no new ones are added and lifecycleOwner keeps its old value.
        if (fragment == null || fragment?.viewLifecycleOwnerLiveData?.value == null) {
            return
        }

        // Observing with the view's owner stops delivery when the view is destroyed, and the owner
        // is saved so the next call can remove these observers.
        lifecycleOwner = fragment?.viewLifecycleOwnerLiveData?.value

        vm.secondWithdrawInfo.observe(lifecycleOwner!!) {
            DebugLog.log("签到调用2525", it.toString())
            if (it != null) {
                handleSecondWithdrawInfo(it)
            }
        }
        // A null result is passed on as a failure, so handleWithdrawResult shows an interstitial
        // and stops.
        vm.withdrawResult.observe(lifecycleOwner!!) {
            DebugLog.log("签到调用2424", it.toString())
            handleWithdrawResult(it != null, it)
        }
        vm.phoneVerified.observe(lifecycleOwner!!) { handlePhoneVerifyResult(it) }
        vm.yiDunVerify.observe(lifecycleOwner!!) { handleYiDunVerifyResult(it) }
        vm.yiDunVerifyError.observe(lifecycleOwner!!) { handleYiDunVerifyError(it) }
    }

    /**
     * 展示签到弹框
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun showSignInDialog(
        activity: Activity?,
        fragment: Fragment?,
        bean: NewerSevenSignInBean?,
        keying: Boolean,
        callback: ((Int) -> Unit)?
    ) {
        // A new activity rebuilds the Alipay presenter and YiDun login as well as the observers.
        // If only the fragment changes, only the observers are moved. If both are unchanged, the
        // earlier callback stays in place and the new one is dropped; the observers are still
        // moved when the fragment's view was recreated.
        if (this.activity != activity) {
            DebugLog.log("签到调用22", "")
            this.activity = activity
            this.fragment = fragment
            resultCallback = callback
            refreshSignInState()
        } else if (this.fragment != fragment) {
            DebugLog.log("签到调用44", "")
            this.fragment = fragment
            resultCallback = callback
            refreshSignInState(false)
        } else if (fragment?.viewLifecycleOwnerLiveData?.value != lifecycleOwner) {
            refreshSignInState(false)
        }

        // The bean is stored even when the method returns early below, so later handlers always
        // see the newest one, for example its bind_ali.
        signInBean = bean

        Log.e("zhangsan", "signInBean:" + GsonUtil.toJson(signInBean))

        if (this.activity?.isDestroyed == true) {
            return
        }
        // With keying false the call only rebinds activity, fragment and observers and stores the
        // bean; no dialog opens and withdrawInfo is left as it was.
        if (!keying) {
            return
        }
        withdrawInfo = bean?.tx_daata
        ruleUrl = bean?.txgz_url

        // If signing in is already finished, the remaining amount decides: shengyu_money "0.00"
        // gives 0f and a toast only; "3.50" opens the balance dialog with code 1 and that amount,
        // and isJlsp is true only when jlsp_num is 1.
        if (bean?.signed_finish == true) {
            val shengyu = withdrawInfo?.shengyu_money ?: "0.00"
            if (shengyu.toFloat() <= 0) {
                ToastHelper.show("签到余额已全部提现")
                return
            }
            signedFinished = true
            withdrawType = 1
            showUserSignInBalanceDialog(withdrawType, shengyu, withdrawInfo?.jlsp_num == 1, ruleUrl)
            return
        }

        signedFinished = false
        // Only today's unsigned entries count; for a list whose single today item has is_signed 1,
        // the filter is empty and nothing is shown.
        val todayTgs =
            bean?.daily_gold?.filter { it.is_today == true && it.is_signed == 0 }
        if (todayTgs.isNullOrEmpty()) {
            return
        }

        AnalyticsHelper.report(AnalyticsPages.pages, "dailysign-show", "dailysign-show", "点我提现弹窗")

        DebugLog.log("签到调用55", "")

        // The first lambda handles a click on a day item, the second handles closing; both run
        // later on the UI, after this method has returned.
        newerSignInDialog = NewerSignInDialog.show(this.activity!!, bean, { item ->
            val userData = AppConfig.getUserData()
            // Each user type is reported at most once per install, because a SharedPreferences
            // flag is set right after the report.
            if (userData != null && !userData.isOld() && !SpUtils.getBoolean(
                    "KEY_IS_REPORT_NEW_USER_CLICK_SIGN_WITHDRAW",
                    false
                )
            ) {
                AnalyticsHelper.report(
                    AnalyticsPages.pages,
                    "dailysign-show",
                    "dailysign-click-usertype",
                    "新用户"
                )
                SpUtils.putBoolean("KEY_IS_REPORT_NEW_USER_CLICK_SIGN_WITHDRAW", true)
            } else if (userData != null && userData.isOld() && !SpUtils.getBoolean(
                    "KEY_IS_REPORT_OLD_USER_CLICK_SIGN_WITHDRAW",
                    false
                )
            ) {
                AnalyticsHelper.report(
                    AnalyticsPages.pages,
                    "dailysign-show",
                    "dailysign-click-usertype",
                    "老用户"
                )
                SpUtils.putBoolean("KEY_IS_REPORT_OLD_USER_CLICK_SIGN_WITHDRAW", true)
            }

            // Each click starts a new attempt: type 1 and videoWatched false, which
            // handleWithdrawResult later reads to decide on the captcha step.
            dailyGold = item
            withdrawType = 1

            videoWatched = false

            //观看激励视频
            val isJlsp = dailyGold?.jlsp_num == 1
            // When jlsp_num is 1 there are three outcomes: switch enabled, not forced and in the
            // experiment leads to a full-screen ad; enabled, not forced but not in the experiment
            // falls through to submitWithdraw; disabled or forced leads to a rewarded video.
            if (isJlsp) {
                // The call is let, not ?.let, so a null text also reaches TextUtils.isEmpty, which
                // returns true for null, and the default sentence with dailyGold's money is used.
                val tips = signInBean?.gdydz_qiandao_text1.let {
                    if (TextUtils.isEmpty(it)) {
                        "${dailyGold?.money}元现金马上到账"
                    } else {
                        it
                    }
                }

                if (FeatureSwitch.isEnabled("zfbqdmrscksp") &&
                    !FeatureSwitch.isForced("zfbqdmrscksp")
                ) {
                    if (FeatureSwitch.isExperiment("zfbqdmrscksp")) {
                        DebugLog.log("签到调用66", "")
                        // The full-screen ad posts a POSITION_NEWER RewardVideoEvent on close, and
                        // onWatchVideoEvent then dismisses this dialog and calls submitWithdraw.
                        ADTransitionDialog.show(this.activity, tips) {
                            showFullScreenAd()
                        }
                        //就直接展示插屏广告，不展示激励视频
                        return@show
                    }
                } else {
                    //直接展示激励视频
                    ADTransitionDialog.show(this.activity, tips) {
                        // No withdrawal is sent from here; submitWithdraw runs only if a
                        // POSITION_NEWER RewardVideoEvent reaches onWatchVideoEvent.
                        playRewardVideo(
                            RewardVideoParam().apply {
                                position = LoginConstants.POSITION_NEWER
                                type = 20010
                            }
                        )
                    }
                    return@show
                }
            }
            DebugLog.log("签到调用88", "")

            //不需要观看视频直接提现
            submitWithdraw()

        }, { type: Int ->
            if (type == 1) {
                AnalyticsHelper.report(
                    AnalyticsPages.pages,
                    "dailysign-show",
                    "dailysign-click",
                    "点我提现弹窗-关闭"
                )
            }
            // ClickThrottle keyed "showCP" with 400 ms; when it rejects the call, no interstitial
            // is shown, so close callbacks that come in quick succession do not stack ads.
            if (!ClickThrottle.check("showCP", 400)) {
                return@show
            }

            showInterstitialAd()
        })
    }

    /**
     * 刷新签到状态
     * @param init 是否为初始状态
     */
    private fun refreshSignInState(init: Boolean? = true) {
        // A null argument acts like false. With true, a new Alipay presenter is tied to the new
        // activity and quick login is set up; with false, only the observers are moved.
        if (init == true) {
            //初始化支付宝
            aliPayBinder = AlipayLoginPresenter(activity, this)
            //初始化易盾
            initYiDunAuth()
        }
        observeViewModel()
    }

    /**
     * 易盾实人认证
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        if (activity == null) {
            return
        }
        // The callback opens MessageAuthActivity; `isDestroyed != false` also returns when
        // activity is null, because null?.isDestroyed is null.
        YiDunAuthUtil.getInstance().initQuickLogin(activity!!) {
            if (activity?.isDestroyed != false) {
                return@initQuickLogin
            }
            startMessageAuth()
        }
    }

    /**
     * 展示分部提现的弹框
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showPartWithdrawDialog(money: String) {
        AnalyticsHelper.report(AnalyticsPages.pages, "dailysign-show", "dailysign-show", "部分现金已打款弹窗")
        // The dialog's action picks the next balance dialog: code 1 if no video was watched, 2 if
        // WalkUtils.check fails, 3 otherwise. isJlsp is true while sign-in is unfinished,
        // otherwise only when jlsp_num is 1.
        PartWithdrawDialog.show(activity, money, withdrawInfo?.jrqdsy_money) {
            val code: Int = if (!videoWatched) {
                1
            } else if (!WalkUtils.check(activity!!)) {
                2
            } else {
                3
            }
            DebugLog.log("签到调用1717", "$code  $signedFinished  $videoWatched")
            val isJlsp = !signedFinished || withdrawInfo?.jlsp_num == 1
            DebugLog.log("签到调用4848", isJlsp.toString())
            showUserSignInBalanceDialog(
                code,
                withdrawInfo?.shengyu_money ?: "0.00",
                isJlsp,
                ruleUrl
            )
        }
    }

    /**
     * 展示用户签到余额弹框
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showUserSignInBalanceDialog(
        code: Int?,
        nextSurplus: String?,
        isJlsp: Boolean?,
        ruleUrl: String?
    ) {
        // Only the analytics label depends on code here; the code itself is also passed on to the
        // dialog.
        val label = when (code) {
            2 -> "明日再来弹窗"
            3 -> "提醒我弹窗"
            else -> "剩余可提现金额弹窗"
        }
        AnalyticsHelper.report(AnalyticsPages.pages, "dailysign-show", "dailysign-show", label)

        // Every caller passes a non-null amount; "1.5" becomes "1.50" and the fallback "0.00"
        // stays "0.00".
        val formatSurplus = String.format("%.2f", nextSurplus?.toFloat())
        userBalanceDialog = UserSignInBalanceDialog.show(
            activity!!,
            code,
            formatSurplus,
            isJlsp,
            ruleUrl,
            signInBean?.yue_text,
            {
                // Without a clicked day and with sign-in unfinished, no action code does anything.
                if (dailyGold == null && !signedFinished) {
                    return@show
                }
                DebugLog.log("签到调用1818", "$it")
                when (it) {
                    1 -> {
                        withdrawType = 1
                        AnalyticsHelper.report(
                            AnalyticsPages.pages,
                            "dailysign-show",
                            "dailysign-click",
                            "剩余可提现金额弹窗-继续提现"
                        )

                        // Marking the video as watched makes handleWithdrawResult demand the
                        // captcha when is_verify_captcha is set, and makes showPartWithdrawDialog
                        // choose a code other than 1 next time.
                        videoWatched = true

                        // The flow continues only through onWatchVideoEvent with POSITION_USER,
                        // which repeats the signedFinished branch below without the delay.
                        if (isJlsp == true) {
                            ADTransitionDialog.showWithDefaultTips(activity) {
                                playRewardVideo(
                                    RewardVideoParam().apply {
                                        position = LoginConstants.POSITION_USER
                                        type = 20020
                                    }
                                )
                            }
                            return@show
                        }

                        DebugLog.log("签到调用2929", "$it")
                        // Unfinished sign-in first reloads the day after 600 ms; the
                        // secondWithdrawInfo observer then replaces withdrawInfo and calls
                        // submitWithdraw.
                        if (signedFinished) {
                            submitWithdraw()
                        } else {
                            GlobalScope.launch {
                                delay(600)
                                vm.loadDay("${dailyGold?.day}")
                            }
                        }

                    }
                    //消息提醒
                    2 -> {
                        AnalyticsHelper.report(
                            AnalyticsPages.pages,
                            "dailysign-show",
                            "dailysign-click",
                            "明日可提现弹窗-提醒我"
                        )
                    }
                    //明日再来
                    3 -> {
                        showInterstitialAd()
                        AnalyticsHelper.report(
                            AnalyticsPages.pages,
                            "dailysign-show",
                            "dailysign-click",
                            "明日可提现弹窗-明日再来"
                        )
                    }
                }
            }
        ) { type: Int ->
            DebugLog.log("签到调用1919", "$code")
            if (type == 1) {
                AnalyticsHelper.report(
                    AnalyticsPages.pages,
                    "dailysign-show",
                    "dailysign-click",
                    "剩余可提现金额弹窗-关闭"
                )
                // Only an explicit false reopens the dialog; null signed_finish does not. Closing
                // then leads to a code 2 or 3 dialog, with isJlsp forced to true.
                if (signInBean?.signed_finish == false) {
                    if (activity == null) {
                        return@show
                    }
                    val nextCode = if (!WalkUtils.check(activity!!)) 2 else 3
                    showUserSignInBalanceDialog(
                        nextCode,
                        withdrawInfo?.shengyu_money ?: "0.00",
                        true,
                        ruleUrl
                    )
                }
            } else if (type == 2 || type == 3) {
                showInterstitialAd()
            }
        }
    }

    /**
     * 提交提现到后台
     */
    private fun submitWithdraw() {
        // The gates run in a fixed order, and each returns at once; the step that passes a gate
        // calls submitWithdraw again, which then moves on to the next gate.
        if (withdrawInfo == null) {
            return
        }

        //是否需要绑定支付宝
        val isNeedBinder = signInBean?.bind_ali == false
        if (isNeedBinder) {
            DebugLog.log("签到调用99", "${signInBean?.bind_ali}")
            //唤起支付宝绑定
            showPayBindDialog()
            return
        }

        //是否需要手机号认证
        if (withdrawInfo?.is_verify_phone == true) {
            DebugLog.log("签到调用1010", "${withdrawInfo?.is_verify_phone}")
            checkPhonePermission()
            return
        }

        DebugLog.log("签到调用1111", "")
        // withdrawType is sent as text, so the same call serves both steps; after the first
        // success it sends "2".
        vm.submitWithdraw(
            withdrawInfo?.money ?: "",
            withdrawInfo?.type ?: "",
            "${withdrawInfo?.withdraw_id}",
            "$withdrawType",
            "2"
        )
    }

    /**
     * 检查手机号码权限
     */
    private fun checkPhonePermission() {
        val permissions: MutableList<String> = ArrayList()
        if (activity == null) {
            return
        }
        //检查手机号码权限
        val permission = if (Build.VERSION.SDK_INT >= 30) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }
        // If the permission check throws, nothing is added to the list, and the flow goes on as if
        // the permission had been granted.
        try {
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (permissions.isEmpty()) {
            //请求一键登录，得到授权码
            YiDunAuthUtil.getInstance().requestLogin { token: String, accessCode: String ->
                if (token.isEmpty() || accessCode.isEmpty()) {
                    DebugLog.log("签到调用1212", "")

                    if (activity?.isDestroyed != false) {
                        return@requestLogin
                    }
                    //开始实人认证流程
                    startMessageAuth()
                } else {
                    DebugLog.log("签到调用1313", "")
                    if (activity?.isDestroyed != false) {
                        return@requestLogin
                    }
                    vm.verifyPhone(token, accessCode)
                }
            }
        } else {
            DebugLog.log("签到调用1414", "")
            // After the permission dialog, the launcher's callback opens the captcha rather than
            // retrying one-tap login.
            permissionLauncher?.launch(permissions.toTypedArray())
        }
    }

    /**
     * 处理手机号是否验证通过的结果
     */
    private fun handlePhoneVerifyResult(phoneVerified: Boolean) {
        // On success is_verify_phone is cleared, so the next submitWithdraw passes the phone gate;
        // on failure quick login is set up again and leads to MessageAuthActivity.
        if (activity?.isDestroyed == true) {
            return
        }
        DebugLog.log("签到调用1515", phoneVerified.toString())
        if (phoneVerified) {
            if (withdrawInfo == null) {
                return
            }
            ToastHelper.show("手机号认证成功")
            withdrawInfo?.is_verify_phone = false
            submitWithdraw()
        } else {
            //重新拉起验证手机号
            YiDunAuthUtil.getInstance().initQuickLogin(activity!!) {
                if (activity?.isDestroyed != false) {
                    return@initQuickLogin
                }
                //开始实人认证流程
                startMessageAuth()
            }
        }
    }

    /**
     * 处理易盾验证的结果
     */
    private fun handleYiDunVerifyResult(result: YiDunVerifyBean.Result) {
        // submitWithdraw never reads is_verify_captcha; clearing it here matters only because
        // handleWithdrawResult checks it after a type-1 success.
        if (activity?.isDestroyed == true) {
            return
        }
        DebugLog.log("签到调用1616", "")
        if (result.result == true) {
            if (withdrawInfo == null) {
                return
            }
            withdrawInfo?.is_verify_captcha = false
            submitWithdraw()
        } else {
            //验证不通过
            ToastHelper.show("验证失败，请重新验证!")
        }
    }

    /**
     * 处理易盾验证的错误结果
     */
    private fun handleYiDunVerifyError(result: YiDunVerifyErrorBean.Result?) {
        if (activity?.isDestroyed == true) {
            return
        }
        result?.run {
            //如果等于 true 则需要destroy 之前获取的验证资源
            if (captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (!TextUtils.isEmpty(captcha_verify_out_text))
                ToastHelper.show("$captcha_verify_out_text")
        }
    }

    /**
     * 展示易盾验证的弹框
     */
    private fun showCaptcha() {
        AnalyticsPages.pages.setCaptchaShowing(true)
        // The listener's onValidate forwards the validate token through vm.verifyCaptcha to the
        // yiDunVerify observer and handleYiDunVerifyResult.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    DebugLog.log(
                        tag,
                        "Guide 8874 onClose 用户关闭验证码 "
                    )
                    // Every close except a successful one shows an interstitial; after success the
                    // flow goes on through verifyCaptcha instead.
                    if (closeType != Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        showInterstitialAd()
                    }
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        DebugLog.log(tag, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        DebugLog.log(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        DebugLog.log(tag, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(errorCode: Int, msg: String) {
                    DebugLog.log(tag, "YiDunVerify code = $errorCode msg = $msg")
                    showInterstitialAd()
                }

                override fun onReady() {
                    DebugLog.log(tag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    DebugLog.log(
                        tag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    // An empty validate counts as failure and only resets the verify state in the
                    // ViewModel; no interstitial is shown from here.
                    if (!TextUtils.isEmpty(validate)) {
                        DebugLog.log(tag, "YiDunVerify 验证成功 ")
                        if (withdrawInfo == null) {
                            return
                        }
                        DebugLog.log("签到调用2121", "")
                        vm.verifyCaptcha(validate, withdrawInfo?.captcha_id ?: "")
                    } else {
                        DebugLog.log(tag, "YiDunVerify 验证失败 ")
                        vm.yiDunReset()
                    }
                }
            }
        }

        val id = withdrawInfo?.captcha_id
        // verify_mode is compared with the enum constant's toString; any other value, null
        // included, picks the no-sense intelligent mode.
        val captchaConfig = withdrawInfo?.verify_mode ==
                CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString()
        // With an empty captcha_id no captcha is built, and nothing else follows, so the
        // withdrawal stops here.
        if (!TextUtils.isEmpty(id)) {
            DebugLog.log(
                tag,
                "YiDunVerify captchaId = $id isModeCaptcha = $captchaConfig"
            )
            val captchaConfiguration = CaptchaConfiguration.Builder()
                .captchaId(id)
                .mode(
                    if (captchaConfig) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                )
                .listener(captchaListener)
                .timeout(5000 * 2L)
                .debug(AnalyticsPages.pages.isDebug())
                .build(activity)
            Captcha.getInstance().init(captchaConfiguration).validate()
        }
    }

    /**
     * 绑定支付宝成功的结果回调
     */
    override fun onBindSuccess() {
        // Setting bind_ali to true lets submitWithdraw pass the Alipay gate and go on to phone
        // verification or the request.
        if (activity?.isDestroyed == true) {
            return
        }
        ToastHelper.show("绑定支付宝成功")
        if (withdrawInfo == null) {
            return
        }
        signInBean?.bind_ali = true
        DebugLog.log("签到调用2828", "")
        resultCallback?.invoke(2)
        submitWithdraw()
    }

    /**
     * 绑定支付宝失败的结果回调
     */
    override fun onBindFail(msg: String?) {
        if (activity?.isDestroyed == true) {
            return
        }
        ToastHelper.show("绑定支付宝失败，请稍后再试！")
        // Failure reopens the bind dialog, so the user stays in the bind loop until it succeeds or
        // the dialog is closed.
        showPayBindDialog()
    }

    /**
     *打开激励视频
     */
    private fun playRewardVideo(param: RewardVideoParam) {
        // The presenter is made once, and the callback is replaced on every call, so the latest
        // param's position decides what onRewardFinish does.
        if (adPresenter == null) {
            adPresenter = AdPresenter.create(activity)
        }
        val taskId = param.taskId
        val did = param.did
        // TextUtils.isEmpty is true for null as well, so a null or empty taskId or did is sent as
        // "".
        adPresenter?.setTaskInfo(
            param.position,
            if (TextUtils.isEmpty(taskId)) "" else taskId,
            if (TextUtils.isEmpty(did)) "" else did
        )

        adPresenter?.setCallback(object : PlayRewardCallback {
            override fun onRewardVideo(t: GoldBean?, msg: String?) {
            }

            override fun onRewardFinish(msg: String?) {
                // Both positions only show an interstitial; any other position does nothing.
                when (param.position) {
                    LoginConstants.POSITION_NEWER -> {
                        showInterstitialAd()
                    }
                    LoginConstants.POSITION_USER -> {
                        showInterstitialAd()
                    }
                }
            }
        })
        AnalyticsPages.pages.setFullFlag(0)
        adPresenter?.show(param.type, activity)
    }

    /**
     * 展示插屏广告
     */
    private fun showInterstitialAd() {
        // With no activity nothing is shown; callers rely on this instead of checking themselves.
        if (activity == null) {
            return
        }
        DebugLog.log("签到广告3333", "")
        val presenter: InterFullSinglePresenter =
            InterFullSinglePresenter.getInstance(activity!!)
        presenter.showAd(10013, activity!!)
    }

    /**
     * 展示提现全部余额的弹框
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawAllDialog(nextSurplus: String?) {
        AnalyticsHelper.report(AnalyticsPages.pages, "dailysign-show", "dailysign-show", "余额已全部提现弹窗")

        // Shown after the second step when the remaining amount is null or not above zero; closing
        // it shows an interstitial.
        MakePaymentDialog.show(
            activity!!,
            nextSurplus ?: "0.00",
            debugMessage = "签到余额全部提现",
            isCorrectConfirmDialog = true,
            type = 2
        ) {
            showInterstitialAd()
        }
    }

    /**
     *展示支付宝绑定的弹框
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showPayBindDialog() {
        AnalyticsHelper.report(AnalyticsPages.pages, "dailysign-show", "dailysign-show", "打款失败弹窗")
        // The first lambda starts Alipay login, whose result comes back to onBindSuccess or
        // onBindFail; the second handles closing.
        PayBindDialog.show(activity, 2, {
            AnalyticsHelper.report(AnalyticsPages.pages, "dailysign-show", "dailysign-click", "打款失败-立即绑定")
            aliPayBinder?.login()
        }) {
            showInterstitialAd()
            AnalyticsHelper.report(AnalyticsPages.pages, "dailysign-show", "dailysign-click", "打款失败-关闭")
        }
    }

    /**
     * 开启实人认证流程
     * 易盾实人认证逻辑
     */
    private fun startMessageAuth() {
        // The position extra carries tag, which onUserVerityEvent later matches to continue the
        // withdrawal.
        val intent = Intent(activity, MessageAuthActivity::class.java)
        intent.putExtra("position", tag)
        activity?.startActivity(intent)
    }

    /**
     * 展示全屏广告
     */
    private fun showFullScreenAd() {
        // Closing this ad posts the same POSITION_NEWER event as a finished rewarded video, so
        // both lead into onWatchVideoEvent.
        val presenter = FullScreenPresenter.getInstance(activity!!)
        presenter.load(1053, object : FullScreenAdListener {
            override fun onAdShow() {
            }

            override fun onAdClose() {
                DebugLog.log("签到调用77", "")
                EventBus.getDefault().post(RewardVideoEvent("", LoginConstants.POSITION_NEWER))
            }

            override fun onAdError() {
            }
        }, activity!!)
    }

    /**
     * 处理剩余余额提现信息
     */
    private fun handleSecondWithdrawInfo(bean: NewerSecondSignInWithdrawInfoBean?) {
        // The loaded bean replaces withdrawInfo with its tx_daata and starts the gates again; a
        // null bean is ignored.
        if (activity?.isDestroyed == true) {
            return
        }
        bean?.run {
            withdrawInfo = tx_daata

            DebugLog.log("签到调用2121", "")
            submitWithdraw()
        }
    }

    /**
     * 处理提现结果
     */
    private fun handleWithdrawResult(withdrawResult: Boolean?, bean: NewerSignInWithdrawResultBean?) {
        if (activity?.isDestroyed == true) {
            return
        }

        DebugLog.log("签到调用2020", "$withdrawResult  ${withdrawType}")

        // Any result that is not true, null included, shows an interstitial and leaves
        // withdrawType unchanged.
        if (withdrawResult != true) {
            showInterstitialAd()
            return
        }

        when (withdrawType) {
            1 -> {
                // Switching to 2 before the captcha means the submitWithdraw that follows a passed
                // captcha also sends step 2.
                withdrawType = 2
                // The captcha is skipped only when all three hold: today is 1, no video watched,
                // money exactly 0.01f. For example, today 1, no video, "0.01" skips it; "0.30"
                // with is_verify_captcha true opens it.
                if (dailyGold?.today != 1 || videoWatched || withdrawInfo?.money?.toFloat() != 0.01f) {
                    if (withdrawInfo?.is_verify_captcha == true) {
                        DebugLog.log(
                            "签到调用22",
                            "${fragment?.javaClass?.simpleName == "TakeWelfareFragment"}  ${fragment?.javaClass?.simpleName == "RedEnvelopRainFragment"}"
                        )
                        showCaptcha()
                        return
                    }
                }

                DebugLog.log("签到调用4343", "")

                // The second step is sent after a one-second delay, directly through the
                // ViewModel, so the Alipay and phone gates are not checked again.
                GlobalScope.launch {
                    delay(1_000)
                    DebugLog.log("签到调用45545", "")
                    vm.submitWithdraw(
                        withdrawInfo?.money ?: "",
                        withdrawInfo?.type ?: "",
                        "${withdrawInfo?.withdraw_id}",
                        "$withdrawType",
                        "2"
                    )
                }
            }

            2 -> {
                if (activity?.isDestroyed == true) {
                    return
                }
                Log.e("zhangsan", "提现成功---")
                // Only the second step reports success through the callback; the first step's
                // success just moves the flow on.
                resultCallback?.invoke(1)
                val surplus = withdrawInfo?.shengyu_money
                // Example: shengyu_money "0.00" or null shows the withdraw-all dialog with
                // withdrawInfo's money; "2.40" shows the partial dialog with the money returned in
                // the result bean.
                if ((surplus ?: "0").toFloat() <= 0) {
                    showWithdrawAllDialog(withdrawInfo?.money)
                } else {
                    showPartWithdrawDialog("${bean?.money}")
                }
            }
        }
    }

    /**
     * 用户认证完成通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (activity?.isDestroyed == true) {
            return
        }
        // Only authentication started by this helper, whose position equals tag, clears the phone
        // flag and resubmits.
        if (event != null && TextUtils.equals(tag, event.position)) {
            DebugLog.log("签到调用3434", "")
            withdrawInfo?.is_verify_phone = false
            submitWithdraw()
        }
    }

    /**
     * 接收广告关闭回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(event: RewardVideoEvent?) {
        if (activity?.isDestroyed == true) {
            return
        }
        // POSITION_NEWER comes from the sign-in dialog's ad, POSITION_USER from the balance
        // dialog's; other types are ignored.
        when (event?.type) {
            //签到弹框-点我提现弹窗
            LoginConstants.POSITION_NEWER -> {
                newerSignInDialog?.dismiss()
                DebugLog.log("签到调用3535", "")
                submitWithdraw()
            }
            LoginConstants.POSITION_USER -> {
                // Same guard as the balance dialog's action, so an event with no clicked day and
                // unfinished sign-in is dropped.
                if (dailyGold == null && !signedFinished) {
                    return
                }
                userBalanceDialog?.dismiss()
                DebugLog.log("签到调用3636", "")
                if (signedFinished) {
                    submitWithdraw()
                } else {
                    // Unlike the balance dialog's action, the day is reloaded here without the 600
                    // ms delay.
                    vm.loadDay("${dailyGold?.day}")
                }
            }
        }
    }

    /**
     * Closing MessageAuthActivity ends the verification path, and an interstitial takes its place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMessageAuthEvent(event: CloseMessageAuthEvent?) {
        if (activity?.isDestroyed == true) {
            return
        }
        if (event != null && event.isClose()) {
            DebugLog.log("签到调用2323", "")
            showInterstitialAd()
        }
    }
}
