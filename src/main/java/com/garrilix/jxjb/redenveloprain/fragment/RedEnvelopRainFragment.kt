/*
 * Runs the red-envelope-rain home page by binding click handling, the task list and the header
 * views to RedEnvelopRainViewModel and reacting to its LiveData. Each time the page becomes
 * visible it reloads enter, red, config and sign-in info. The redInfo observer then fills the task
 * list, header texts and start-button state, and by is_over may show one of several one-time
 * dialogs. Withdrawal runs as a loop: withdrawInfo arrives, submitWithdrawByPayType picks a
 * channel or opens a selection dialog, and needsWithdrawVerify may divert to captcha or phone
 * checks whose observers clear their flag and submit again. payType is shared state that decides
 * which submit path those retries take.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.garrilix.ad.msdk.presenter.AdShowPresenter
import com.garrilix.answer.mvvm.ui.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.common.SignInHelper
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.TabSwitchEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.jxjb.redenveloprain.adapter.setShowGuide
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainViewModel
import com.garrilix.jxjb.ui.dialog.BaiMoneyOverDialog
import com.garrilix.jxjb.ui.dialog.RedActivityFinishDialog
import com.garrilix.jxjb.ui.dialog.RedCountConsumeFinishDialog
import com.garrilix.jxjb.ui.dialog.RedEnvelopRainCheckDialog
import com.garrilix.jxjb.ui.dialog.RedEnvelopRainFirstDialog
import com.garrilix.jxjb.ui.dialog.RedEnvelopRainOpenedDialog
import com.garrilix.jxjb.ui.dialog.RedWithdrawDialog
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ext.initList
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedEnvelopRainBinding
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import unnamed.ImageLoader
import unnamed.PageReleaseHelper
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.TrackEvent
import unnamed.ViewHeightUtils
import java.util.ArrayList
import kotlin.math.max

class RedEnvelopRainFragment : BaseVmDbFragment<RedEnvelopRainViewModel, FragmentRedEnvelopRainBinding>() {
    internal val taskAdapter by lazy(TaskAdapterProvider)
    internal val signInHelper by lazy(SignInHelperProvider)
    /**
     * Holds the last opened dialog so that a redInfo update with updateType 1 can dismiss it
     * before showing the check dialog. Only this class assigns it.
     */
    var openedDialog: BasePopupView? = null
        private set
    /**
     * Withdraw channel shared by the submit paths, the verification retries and the pay-bind and
     * success dialogs. Starts at 2. submitWithdraw sets it to 1, the isZf branch sets it to 2, and
     * the selection dialog sets it to the picked position.
     */
    var payType = 2
    /**
     * One builder, created in initView and cleared and refilled on each header update, so the
     * highlighted shortfall text does not need a new object per refresh.
     */
    private var styledText: SpannableStringBuilder? = null
    /**
     * Kept so the dialog can be dismissed when the page is hidden or when baiMoneyOverResult
     * reports true.
     */
    private var moneyOverDialog: BasePopupView? = null
    /**
     * Kept in a field so updateAnimatedText can cancel the running animation once the displayed
     * text reaches the target.
     */
    private var numberAnimator: ValueAnimator? = null
    internal var timestamp = 0L
    private lateinit var fallLauncher: ActivityResultLauncher<Intent>

    /**
     * Called during view setup. It wires the click proxy, sizes the status-bar spacer, prepares
     * verification and the list, and registers the result launcher.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClickHandler(ProxyClick())
        getLifecycleActivity()?.let {
            StatusBarUtils.initStatusBar(it)
            ViewHeightUtils.setHeight(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(getLifecycleActivity()))
        }
        // Passes the host activity so the view model can later show captcha verification from
        // needsWithdrawVerify.
        mViewModel.initVerify(requireActivity())
        initAdapter()
        // Registration must happen here, before the fragment is started, or
        // registerForActivityResult throws. When the falling-rain page returns, red info is
        // reloaded whatever the result is.
        fallLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mViewModel.requestRedInfo(0)
        }
        styledText = SpannableStringBuilder()
        if (userVisibleHint) setUserVisibleHint(true)
    }
    //提现
    private fun submitWithdraw() {
        if (needsWithdrawVerify()) {
            return
        }
        payType = 1
        mViewModel.applyWithdraw(
            mViewModel.withdrawInfo.value?.money.toString(),
            mViewModel.withdrawInfo.value?.tid.toString(),
            mViewModel.withdrawInfo.value?.type.toString(),
            "2",
            payType.toString()
        )
    }
    /**
     * Connects each view-model stream to its view update. The remaining withdraw and verification
     * streams are attached in RedEnvelopRainObserver at the end.
     */
    override fun createObserver() {
        mViewModel.firstEnterInfo.observe(
            this,
            FirstEnterObserver(this)
        )
        // Every new withdrawInfo value starts a submit attempt. So showWithdrawHint, which
        // requests that info, indirectly begins the withdraw flow.
        mViewModel.withdrawInfo.observe(this) {
            submitWithdrawByPayType()
        }
        mViewModel.redInfo.observe(this) {
            // updateType 1 swaps any open dialog for the check dialog with pay type 2 and skips
            // the list and header refresh. Every other type refreshes the tasks, the next-time
            // countdown and the header.
            when (it.updateType) {
                1 -> {
                    openedDialog?.dismiss()
                    showOpenedCheckDialog(2)
                }
                else -> {
                    if (!it.renwu.isNullOrEmpty()) taskAdapter.setList(it.renwu)
                    // A positive nextTime starts the countdown whose text arrives through
                    // countdownText below.
                    if (it.nextTime!! > 0) {
                        mViewModel.startNextTimeCountdown(it.nextTime!!)
                    }
                    updateRedEnvelopInfo()
                }
            }
        }
        mViewModel.expireTime.observe(this) {
            mDatabind.tvBackCoin.text = "(账户金额将于$it" + "后失效)"
        }
        // The text "-1" re-enables the start button, shows its guide and clears the task guides.
        // Any other text is shown on the disabled button as the remaining time.
        mViewModel.countdownText.observe(this) { text ->
            if (text == "-1") {
                mDatabind.tvStart.run {
                    isEnabled = true
                    setBackgroundResource(R.mipmap.red_home_submit)
                    mDatabind.tvStart.text = "开启红包雨"
                }
                mDatabind.ivStartGuide.visibility = View.VISIBLE
                updateTaskGuideState(false)
            } else {
                mDatabind.tvStart.text = text
                mDatabind.ivStartGuide.visibility = View.GONE
            }
        }
        // Gaining a chance reloads red info so the remaining-count text and button state update.
        mViewModel.addChanceResult.observe(this) {
            mViewModel.requestRedInfo(0)
            ToastHelper.showToast("恭喜获得\n红包雨次数+1")
        }
        // A true result closes the money-over dialog and asks the host to switch to the tab with
        // id 19 through EventBus. A false result changes nothing.
        mViewModel.baiMoneyOverResult.observe(this) {
            if (it) {
                moneyOverDialog?.dismiss()
                val tabBean = TabBean()
                tabBean.setId(19)
                EventBus.getDefault().post(TabSwitchEvent(null, tabBean))
            }
        }
        this.RedEnvelopRainObserver()
    }
    /**
     * Attaches the observers for authorization, account binding, withdraw results and phone
     * verification. createObserver calls it last.
     */
    private fun RedEnvelopRainObserver() {
        mViewModel.authorizeResult.observe(this, AuthorizeResultObserver(this))
        mViewModel.wechatBindResult.observe(this,
            WechatBindObserver(
                this
            )
        )
        // Handles the three result shapes. Success shows the finish dialog, and a failure toasts
        // its message. A captcha result clears isVerifyCaptcha and retries through the path that
        // matches payType, so the retry is not diverted to the captcha again.
        mViewModel.withdrawResult.observe(this) {
            val data = mViewModel.withdrawInfo.value
            if (it is WithdrawResult) {
                showCoinFinishWithdrawDialog()
            } else if (it is YiDunVerifyBean){
                //提现
                data?.isVerifyCaptcha = false
                if (this.payType == 1) {
                    submitWithdraw()
                } else {
                    submitWithdrawByPayType()
                }
            } else if(it is RequestFailModel){
                ToastHelper.showToast(it.errMsg)
            }
        }
        // Gets its values from onRequestPermissionsResultImpl. Two entries hold the token first
        // and then the access code, and both are sent. An empty list goes to the view model's
        // empty-token handling.
        mViewModel.phoneVerifyParams.observe(this) {
            if (it.isNotEmpty()) {
                mViewModel.submitPhoneVerify(it[0], it[1])
            } else {
                mViewModel.handleEmptyPhoneToken(requireActivity())
            }
        }
        // Any phone verification result clears isVerifyPhone and retries the submit, using the
        // same payType-based choice as the captcha retry above.
        mViewModel.phoneVerifyResult.observe(this) {
            val data = mViewModel.withdrawInfo.value
            data?.isVerifyPhone = false
            if (this.payType == 1) {
                submitWithdraw()
            } else {
                submitWithdrawByPayType()
            }
        }
    }
    /**
     * Click handler bound to the layout in initView. Methods that launch pages return early when
     * ClickThrottle.canClick() is false, so repeated taps do not open duplicates.
     */
    inner class ProxyClick {
        /**
         * Opens the falling-rain page through fallLauncher so that returning from it triggers the
         * red info reload registered in initView.
         */
        fun clickRedFallStart() {
            if (!ClickThrottle.canClick()) {
                return
            }
            BaseReplaceFragmentActivity.start(
                RedEnvelopRainFallingFragment(),
                getLifecycleActivity(),
                fallLauncher
            )
        }
        fun openWithdrawDataPage() {
            if (!ClickThrottle.canClick()) {
                return
            }
            startActivity(
                Intent(
                    getLifecycleActivity(),
                    NewWithDrawDataActivity::class.java
                ).apply {
                    // Passes the current rule link, which may be null if page config has not
                    // loaded yet.
                    putExtras(bundleOf("ruleLink" to mViewModel.ruleLink.value))
                }
            )
        }
        /**
         * Does nothing with an empty task list. Otherwise it scrolls to the last task and restarts
         * the rocket animation from frame 0.
         */
        fun resetRedRainAnimation() {
            if (taskAdapter.data.size > 0) {
                mDatabind.recycler
                    .smoothScrollToPosition(taskAdapter.data.size - 1)
                mDatabind.rocketLottieAnim.playAnimation()
                mDatabind.rocketLottieAnim.setFrame(0)
            }
        }
        /**
         * The first case needs red to parse as exactly 100; a missing or unparsable value counts
         * as 0. It requests withdraw info, whose observer starts the submit flow. Otherwise the
         * toast shows the yuan shortfall when cha_gold is at least 100, and the gold shortfall
         * below that.
         */
        fun showWithdrawHint(){
            val result = mViewModel.redInfo.value
            when {
                (result?.red?.toFloatOrNull() ?: 0f) == 100.0f -> {
                    mViewModel.requestWithdrawInfo()
                }
                result?.cha_gold!! >= 100 -> {
                    ToastHelper.showToast("还差" + result?.cha + "元可以提现")
                }
                else -> {
                    ToastHelper.showToast("还差" + result?.cha_gold + "金币可以提现")
                }
            }
        }
        fun showCoinShortToast() {
            ToastHelper.showToast("还差" + mViewModel.redInfo.value?.wt_gold_cha + "金币可兑换0.01元")
        }
        //打开规则
        fun openRuleWebPage() {
            if (!ClickThrottle.canClick()) {
                return
            }
            WebViewActivity.launch(
                context,
                mViewModel.redInfo.value?.gz_url,
                "规则",
                false
            )
        }

    }
    /**
     * Sets the task list's layout manager and adapter. Only taps on the view R.id.item_action_tv
     * reach InitAdapterCallback.
     */
    private fun initAdapter() {
        mDatabind.recycler.initList(
            XLinearLayoutManager(context),
            taskAdapter
        )
        taskAdapter.addChildClickViewIds(R.id.item_action_tv)
        taskAdapter.setOnItemChildClickListener(InitAdapterCallback(this))
    }
    /**
     * With showGuide false every guide is cleared. With showGuide true only one task gets a guide:
     * the first with status "1" if any exists, otherwise the first with status "0". For example,
     * statuses [0, 1, 1] guide index 1, and [2, 0, 0] also guide index 1.
     */
    private fun updateTaskGuideState(showGuide: Boolean) {
        val isExecute = taskAdapter.data.any { it.status == "1" }
        var previousGuidePosition = -1
        for (i in 0 until taskAdapter.data.size) {
            val item = taskAdapter.data[i]
            if (!showGuide) {
                item.setShowGuide(false)
            } else {
                //只给第一个符合条件的任务显示引导
                if (isExecute) {
                    item.setShowGuide(false)
                    if (previousGuidePosition == -1 && item.status == "1") {
                        item.setShowGuide(true)
                        previousGuidePosition = i
                    }
                } else {
                    item.setShowGuide(false)
                    if (previousGuidePosition == -1 && item.status == "0") {
                        item.setShowGuide(true)
                        previousGuidePosition = i
                    }
                }
            }
        }
        // Scrolls only when a guide was placed. The full notify after it redraws every row, since
        // several rows may have lost their guide.
        if (previousGuidePosition != -1) {
            mDatabind.recycler.smoothScrollToPosition(previousGuidePosition)
        }
        taskAdapter.notifyDataSetChanged()
    }
    override fun layoutId(): Int = R.layout.fragment_red_envelop_rain
    //是否需要人机校验 手机号校验
    private fun needsWithdrawVerify(): Boolean {
        val data = mViewModel.withdrawInfo.value
        when {
            data?.isVerifyCaptcha == true -> {
                mViewModel.showCaptchaVerify(requireActivity(), data.captchaId, data.verifyMode)
                return true
            }
            data?.isVerifyPhone == true -> {
                mViewModel.startPhoneVerify(requireActivity())
                return true
            }
            else -> return false
        }
    }
    //根据提现类型申请提现
    private fun submitWithdrawByPayType() {
        val data = mViewModel.withdrawInfo.value
        if (data?.isZf == true) {
            if (needsWithdrawVerify()) {
                return
            }
            payType = 2
            mViewModel.applyWithdraw(
                data.money.toString(),
                data.tid.toString(),
                data.type.toString(),
                "2",
                payType.toString()
            )
        } else {
            showPayTypeSelectDialog(data?.money!!.toDouble())
        }
    }
    /**
     * Exposes the private entry-ad check to code outside this class in the module.
     */
    internal fun checkRedHomeEntry() = showEnterAd()
    private fun showEnterAd() {
        // Shows ad 10019 when DateUtils.checkTime(60) is false or no entry date is stored yet,
        // then stores today's date under KEY_ENTER_RED_HOME.
        if (!DateUtils.checkTime(60) || TextUtils.isEmpty(SpUtils.getString("KEY_ENTER_RED_HOME", ""))) {
            AdShowPresenter.getInstance(getLifecycleActivity()).showAd(getLifecycleActivity(), 10019)
            SpUtils.putString("KEY_ENTER_RED_HOME", DateUtils.getCurrentDate())
        }
    }

    override fun onDestroyView() {
        // Runs the page release before the base class tears down the view.
        PageReleaseHelper.release()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1000 continues into fetching the phone verification parameters.
        if (requestCode == 1000) {
            onRequestPermissionsResultImpl()
        }
    }
    /**
     * Asks YiDunAuthUtil for a token and access code and posts them to phoneVerifyParams, which
     * the observer in RedEnvelopRainObserver consumes.
     */
    private fun onRequestPermissionsResultImpl() {
        YiDunAuthUtil.getInstance().requestVerifyParams { token: String, accessCode: String ->
            val captchaParams: MutableList<String> = ArrayList()
            // Both tokens go in together in the order token, accessCode, or none at all. The phoneVerifyParams
            // observer treats the empty list as the failure case.
            if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                captchaParams.add(token)
                captchaParams.add(accessCode)
                mViewModel.phoneVerifyParams.value = captchaParams
            } else {
                mViewModel.phoneVerifyParams.value = captchaParams
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Every time the page becomes visible, enter info, red info, page config and sign-in are fetched
        // again; a page made visible before it was created loads once it is (initView).
        if (isVisibleToUser && mViewModel != null) {
            StatusBarUtils.updateStatusBar(getLifecycleActivity())
            mViewModel.requestEnterInfo()
            mViewModel.requestRedInfo(0)
            mViewModel.requestPageConfig()
            mViewModel.requestSignInfo()
        } else {
            // Hiding the page only closes the money-over dialog; other dialogs stay open.
            moneyOverDialog?.dismiss()
        }
    }

    //显示提现成功页面
    private fun showCoinFinishWithdrawDialog() {
        getLifecycleActivity()?.let {
            XPopup.Builder(it).run {
                dismissOnBackPressed(false)
                dismissOnTouchOutside(false)
                asCustom(
                    RedWithdrawDialog(
                        it,
                        payType
                    ) { pos ->
                        if (pos == 0) {
                            getLifecycleActivity()?.finish()
                        } else {
                            WebViewActivity.launch(
                                context,
                                mViewModel.redInfo.value?.kefu_url,
                                "客服", false
                            )
                        }
                    }
                )
            }.show()
        }
    }

    /**
     * Called on each animation frame. The value is formatted with the pattern built in
     * animateMoneyText and compared as text with toValue.toString(); the animation is cancelled
     * once they match.
     */
    private fun updateAnimatedText(
        animTv: TextView,
        format: String,
        toValue: Number,
        it: ValueAnimator
    ) {
        animTv.text = String.format(format, it.animatedValue)
        // For example, with a target of 2.25f and pattern "%1$01.2f", the frame that shows "2.25"
        // equals "2.25" and cancels.
        if (toValue.toString() == animTv.text.toString()) {
            this.numberAnimator?.cancel()
        }
    }

    //执行动画
    private fun animateMoneyText(
        tv: TextView,
        fromValue: Float,
        toValue: Number,
        duration: Long
    ) {
        val fromStr = fromValue.toString()
        val toStr = toValue.toString()
        val fromLength = if (fromStr.contains(".")) {
            fromStr.substring(fromStr.indexOf(".") + 1).length
        } else {
            0
        }
        val toLength = if (toStr.contains(".")) {
            toStr.substring(toStr.indexOf(".") + 1).length
        } else {
            0
        }
        val maxLength = max(fromLength, toLength)
        numberAnimator = ValueAnimator.ofFloat(fromValue, toValue.toFloat()).setDuration(duration)
        // A value without a decimal point gives a length of 0, which becomes ".0f" with no
        // fraction digits.
        val pattern = "%1\$01." + (if (maxLength > 0) maxLength.toString() else "0") + "f"
        numberAnimator?.interpolator = AccelerateInterpolator()
        numberAnimator?.addUpdateListener { updateAnimatedText(tv, pattern, toValue, it) }
        numberAnimator?.start()
    }
    //更新首页红包信息
    private fun updateRedEnvelopInfo() {
        val result = mViewModel.redInfo.value ?: return
        val curMoney = SpUtils.getFloat(
            "cur_money",
            0.0f
        )
        val red = result.red?.toFloatOrNull() ?: 0f
        // Animates only when a previous amount was stored and the new one is larger. For example,
        // stored 1.5 and red 2.25 animates over 1000 ms, while a first visit (stored 0) shows the
        // value at once.
        if (curMoney > 0.0f && red > curMoney) {
            animateMoneyText(mDatabind.moneyTv, curMoney, red, 1000L)
        }
        when {
            // is_zf true, or both flags false, uses the zfb icon; is_wx true otherwise uses the wx
            // icon. With is_zf not true and is_wx null no case matches and the icon stays as it
            // was.
            result.is_zf == true -> {
                mDatabind.tvForeTip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.red_home_zfb_small,
                    0,
                    0,
                    0
                )
            }
            result.is_zf == false && result.is_wx == false -> {
                mDatabind.tvForeTip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.red_home_zfb_small,
                    0,
                    0,
                    0
                )
            }
            result.is_wx == true -> {
                mDatabind.tvForeTip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.red_home_wx_small,
                    0,
                    0,
                    0
                )
            }
        }
        ImageLoader.loadImage(context, result.user_pic!!, mDatabind.avatarIv)
        mDatabind.tvName.text = result.user_name
        mDatabind.tvAddGold.apply {
            this.visibility = if (result.wt_gold!! > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            this.text = "+" + result.wt_gold + "金币"
        }
        val text = "离提现100元仅差" + result.cha + "元"
        // Searching from the end matters when cha also occurs inside the fixed "100". For example,
        // cha 10 first matches inside "100", but lastIndexOf finds the 10 after "仅差".
        val pos = text.lastIndexOf(result.cha.toString())
        styledText?.clear()
        styledText?.append(text)
        // The span covers the last place the cha text appears in the built string.
        styledText?.setSpan(
            ForegroundColorSpan(Color.parseColor("#FC131B")),
            pos,
            pos + result.cha.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mDatabind.tvLeft100.text = styledText
        mDatabind.moneyTv.text = result.red
        mDatabind.tvSurplus.text = "剩余" + result.shengYuTimes + "次机会"
        val red1 = result.red?.toFloatOrNull()?:0f
        // Stored after the animation check, so the next refresh compares against this amount.
        SpUtils.putFloat(
            "cur_money",
            red1
        )
        // States 1, 2 and 3 each show their own dialog only the first time, tracked by a SpUtils
        // flag. Later they fall back to the sign-in dialog or, for state 2, a direct request. Each
        // returns so the start button keeps its current state.
        if (result.is_over?.toInt() == 1) {
            val isFirstFinish = SpUtils.getBoolean(
                "is_first_show_consume_finish_dialog",
                true
            )
            if (isFirstFinish) {
                SpUtils.putBoolean(
                    "is_first_show_consume_finish_dialog",
                    false
                )
                showRedCountConsumeFinishDialog()
            } else {
                showUnSignFirstDialog()
            }
            return
        }
        if (result.is_over?.toInt() == 2) {
            val isFirstAllFinish = SpUtils.getBoolean(
                "is_first_all_finish_dialog",
                true
            )
            if (isFirstAllFinish) {
                SpUtils.putBoolean(
                    "is_first_all_finish_dialog",
                    false
                )
                showBaiMoneyOverDialog()
            } else {
                mViewModel.requestBaiMoneyOver()
            }
            return
        }
        if (result.is_over?.toInt() == 3) {
            val isFirstFinish = SpUtils.getBoolean(
                "is_first_show_finish_dialog",
                true
            )
            if (isFirstFinish) {
                SpUtils.putBoolean(
                    "is_first_show_finish_dialog",
                    false
                )
                showRedActivityFinishDialog()
            } else {
                showUnSignFirstDialog()
            }
            return
        }
        // While cooling the button is disabled and tasks are guided, and a positive
        // cooling_duration starts the countdown that later sends "-1".
        if (result.is_cool == 1) {
            mDatabind.tvStart.run {
                isEnabled = false
                setBackgroundResource(R.mipmap.red_home_gray)
            }
            mDatabind.ivStartGuide.visibility = View.GONE
            updateTaskGuideState(true)
            if (result.cooling_duration!! > 0){
                mViewModel.startCoolingCountdown(result.cooling_duration!!.toLong())}
        } else if ((result.shengYuTimes?.toIntOrNull() ?: 0) == 0) {
            mDatabind.tvStart.run {
                isEnabled = false
                setBackgroundResource(R.mipmap.red_home_gray)
            }
            mDatabind.ivStartGuide.visibility = View.GONE
            mDatabind.tvStart.text = "完成任务后可玩"
            updateTaskGuideState(true)
        } else {
            mDatabind.tvStart.run {
                // With chances left, a negative cooling_duration means ready: enabled, guide shown
                // and timer cancelled. Zero or more disables the button and starts the cooling
                // countdown with that value.
                isEnabled = result.cooling_duration!! < 0
                mDatabind.ivStartGuide.visibility = if (result.cooling_duration!! < 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                setBackgroundResource(if (result.cooling_duration!! < 0) R.mipmap.red_home_submit else R.mipmap.red_home_gray)
            }
            if (result.cooling_duration!! < 0) {
                mViewModel.countDownTimer?.cancel()
                mDatabind.tvStart.text = "开启红包雨"
                updateTaskGuideState(false)
            } else {
                mViewModel.startCoolingCountdown(result.cooling_duration!!.toLong())
                updateTaskGuideState(true)
            }
        }
    }

    /**
     * Shows a dialog that closes only through its buttons. Position 0 posts the event to show the
     * home main page, and any other position opens the sign-in dialog.
     */
    private fun showRedActivityFinishDialog() : Unit{
        getLifecycleActivity()?.let {
            XPopup.Builder(it).run {
                dismissOnBackPressed(false)
                dismissOnTouchOutside(false)
                asCustom(
                    RedActivityFinishDialog(
                        it
                    ) { pos ->
                        if (pos == 0) {
                            EventBus.getDefault()
                                .post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
                        } else {
                            showUnSignFirstDialog()
                        }
                    }
                )
            }.show()
        }
    }

    /**
     * Same button handling as showRedActivityFinishDialog: position 0 goes to the home main page,
     * and other positions open the sign-in dialog.
     */
    private fun showRedCountConsumeFinishDialog() {
        getLifecycleActivity()?.let {
            XPopup.Builder(it).run {
                dismissOnBackPressed(false)
                dismissOnTouchOutside(false)
                asCustom(
                    RedCountConsumeFinishDialog(
                        it
                    ) { pos ->
                        if (pos == 0) {
                            EventBus.getDefault()
                                .post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
                        } else {
                            showUnSignFirstDialog()
                        }
                    }
                )
            }.show()
        }
    }

    //显示提现选择方式
    private fun showPayTypeSelectDialog(amount: Double?) : Unit{
        // The picked position becomes payType. Picking 2 while isZf is false, or 1 while isWx is
        // false, opens the bind dialog instead of submitting. A null flag does not count as
        // unbound.
        getLifecycleActivity()?.let {
            XPopup.Builder(it).run {
                asCustom(
                    WithdrawSelectPayTypeDialog(
                        it,
                        amount!!
                    ) { pos ->
                        this@RedEnvelopRainFragment.payType = pos
                        val result = mViewModel.withdrawInfo.value
                        if (this@RedEnvelopRainFragment.payType == 2 && result?.isZf == false ||
                            this@RedEnvelopRainFragment.payType == 1 && result?.isWx == false
                        ) {
                            //未绑定
                            showPayBindDialog()
                            return@WithdrawSelectPayTypeDialog
                        }

                        // submitWithdraw sets payType to 1 before sending, whatever position was
                        // picked.
                        submitWithdraw()
                    }
                )
            }.show()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showBaiMoneyOverDialog(){
        // Closing a showing dialog first keeps moneyOverDialog pointing at the only visible one,
        // so later dismiss calls reach it.
        if (getLifecycleActivity() == null){
            return
        }
        //取消上一个提示弹窗
        if (moneyOverDialog != null && moneyOverDialog!!.isShow) {
            moneyOverDialog?.dismiss()
        }
        createPopupBuilder().run {
            asCustom(BaiMoneyOverDialog(getLifecycleActivity()!!) {
                mViewModel.requestBaiMoneyOver()
            }
            ).also { moneyOverDialog = it
                it.show()
            }
        }
    }

    @TrackEvent(desc = "恭喜获得支付宝红包", key = "redpacketrain-fistenroll-show", name = "redpacketrain-firstenroll")
    internal fun showUnSignFirstDialog() {
        // Stores the sign-in guide flag before the dialog opens. Back press cannot close this
        // dialog, but a tap outside can.
        SpUtils.putBoolean("is_red_sign_in_guide", true)
        getLifecycleActivity()?.let {
            XPopup.Builder(it).run {
                dismissOnBackPressed(false)
                dismissOnTouchOutside(true)
                asCustom(
                    RedEnvelopRainFirstDialog(
                        it,
                        UnSignFirstDialogCallback(this@RedEnvelopRainFragment)
                    )
                )
            }.show()
        }
    }

    @TrackEvent(desc = "去提现弹窗", key = "redpacketrain-fistenroll-show", name = "redpacketrain-firstenroll")
    internal fun invokeShowUnSignOpenedDialog() = showUnSignOpenedDialog()
    private fun showUnSignOpenedDialog() : Unit{
        getLifecycleActivity()?.let {
            XPopup.Builder(it).run {
                dismissOnBackPressed(false)
                dismissOnTouchOutside(true)
                asCustom(
                    RedEnvelopRainOpenedDialog(
                        it,
                        UnSignOpenedDialogCallback(this@RedEnvelopRainFragment)
                    )
                )
            }.also { dialog ->
                dialog.show()
                // Stored so that a later redInfo update with updateType 1 can dismiss this dialog.
                openedDialog = dialog
            }
        }
    }

    internal fun invokeShowOpenedCheckDialog(payType: Int) = showOpenedCheckDialog(payType)
    /**
     * The payType parameter shadows the field, so the dialog and callback get the passed value and
     * the fragment's payType is left unchanged.
     */
    internal fun showOpenedCheckDialog(payType: Int) {
        getLifecycleActivity()?.let {
            XPopup.Builder(it).run {
                dismissOnBackPressed(false)
                dismissOnTouchOutside(false)
                asCustom(
                    RedEnvelopRainCheckDialog(
                        it,
                        payType,
                        OpenedCheckDialogCallback(payType, this@RedEnvelopRainFragment)
                    )
                )
            }.show()
        }
    }
    //显示未绑定
    @TrackEvent(desc = "打款失败弹窗展示次数", key = "txjl-popup-show", name = "redpacketrain-rewarding")
    fun showPayBindDialog() : Unit{
        // Uses the fragment's current payType, which the selection dialog has just set, so the
        // bind prompt matches the unbound channel.
        getLifecycleActivity()?.let {
            XPopup.Builder(it).run {
                asCustom(
                    PayBindDialog(
                        it,
                        payType,
                        PayBindDialogCallback(this@RedEnvelopRainFragment)
                    )
                )
            }.show()
        }
    }
}
