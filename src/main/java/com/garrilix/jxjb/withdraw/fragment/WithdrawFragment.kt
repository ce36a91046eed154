/*
 * A bottom-sheet fragment that shows withdrawal tiers in a grid, tracks which tier the user has
 * picked, and turns a tap on the submit button into a chain of checks before the view model is
 * asked to pay out. The checks cover account binding, captcha or phone verification, required
 * video tasks and unlock ads. Data comes in only through the LiveData observers set up in
 * createObserver. Results from withdraw, captcha, phone, WeChat and Alipay steps call
 * submitWithdrawRequest or submitWithdrawDirect again, so the chain resumes where it stopped.
 * Shared state is selectedRule, userInfo, payType (2 goes with Alipay binding and 1 with WeChat
 * binding) and the view model's userGold and isSelectedLive flags, and the companion keeps one
 * shared fragment instance.
 */
package com.garrilix.jxjb.withdraw.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.EwjlBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.tx.WithdrawNoteRuleBean
import com.garrilix.common.bean.tx.WithdrawUserInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.AdScene
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DensityUtil
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.jxjb.ui.dialog.WithdrawBigVerifyDialog
import com.garrilix.jxjb.ui.dialog.WithdrawCloseExtraDialog
import com.garrilix.jxjb.ui.dialog.WithdrawGoldDialogFragment
import com.garrilix.jxjb.ui.dialog.WithdrawTaskDialog
import com.garrilix.jxjb.ui.dialog.WithdrawTipDialog
import com.garrilix.jxjb.withdraw.activity.WithdrawActivity
import com.garrilix.jxjb.withdraw.adapter.WithdrawItemAdapter
import com.garrilix.jxjb.withdraw.viewmodel.WithdrawViewModel
import com.garrilix.mvvm.base.BaseVmDbDialogFragment
import com.garrilix.mvvm.ext.setLinear
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentWithdrawBinding
import com.garrilix.walk.dialog.RandomTxGoldDialog
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.StatusBarUtils
import unnamed.TrackHelper
import unnamed.TrackPoint
import unnamed.UserManager

/**
 * 提现
 */
class WithdrawFragment: BaseVmDbDialogFragment<WithdrawViewModel,FragmentWithdrawBinding>() {

    // 当前选中的提现规则 id
    private var  selectedWithdrawId: String? = null

    // 提现的用户信息
    private var userInfo: WithdrawUserInfo? = null

    // 当前选中的规则
    private var selectedRule: WithdrawNoteRuleBean? = null
    /**
     * Created lazily. Its data items are WithdrawNoteRuleBean objects whose select flag marks the
     * highlighted tier, and the clicked item becomes selectedRule.
     */
    private val withdrawAdapter: WithdrawItemAdapter by lazy { WithdrawItemAdapter() }

    //支付方式
    private var payType=2

    //绑定开始时间
    private var startTime: Long = 0L

    override fun layoutId() = R.layout.fragment_withdraw

    /**
     * Every argument reaches the view model as a string. userGold carries the "1" or "2" flag
     * written by refreshSubmitButton and by the prepay branch of onWithdrawResultChanged.
     */
    private fun withdraw(money: String, withdrawId: String, type: String, userGold: String, payType: String){
        mViewModel.requestWithdraw(money, withdrawId, type, userGold, payType)
    }

    @TrackPoint(desc = "随机金额解锁弹窗", key = "money-unlock-show", name = "money-unlock")
    fun showRandomTxUnlockedDialog(){
        // Nothing is shown once the fragment is detached from its activity, and the dialog's
        // callback is empty, so dismissing it triggers nothing.
        activity?.let { act ->
            XPopup.Builder(act).asCustom(
                RandomTxGoldDialog(act){
                }
            ).show()
        }
    }

    /**
     * Inside WithdrawActivity this clears the shared companion instance, so the next getInstance2
     * call builds a new fragment, and then finishes the activity. Under any other host it only
     * dismisses this dialog.
     */
    private fun closeWithdrawPage() {
        if (activity is WithdrawActivity){
            instance = null
            activity?.finish()
        }else{
            close()
        }
    }

    /**
     * 金币弹框
     */
    private fun showGoldDialog() {
        // The throttle returns early on rapid repeat triggers, so several gold dialogs cannot open
        // on top of each other.
        if (!ClickThrottle.isAllowedDialog()) return
        WithdrawGoldDialogFragment.newInstance().show(requireFragmentManager(),
            { }.toString()
        )
    }
    //刷新提交按钮
    private fun refreshSubmitButton(){
        // Resets the userGold flag to "1" and publishes the rule before picking a button state.
        // The order of checks matters: the three random-tier cases come first and each returns,
        // and only other tiers reach the balance comparison.
        mViewModel.userGold.value="1"
        mViewModel.selectedRuleLive.value = selectedRule
        // While userInfo is null the button is left exactly as it was.
        userInfo?.let {
            mDatabind.layoutBottom.llExtra.visibility = View.VISIBLE
            //加上动画
            val shake = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            // A random tier that still needs activation (jhjiesuo true) gets an enabled, shaking
            // locked-video button, whatever qdjiesuo holds.
            if ("random" == selectedRule?.type && selectedRule?.jhjiesuo == true ) {
                mDatabind.ivSubmit.isEnabled = true
                mDatabind.ivSubmit.setImageResource(R.mipmap.withdraw_locked_submit_video)
                mDatabind.ivGetCoin.visibility = View.GONE
                mDatabind.ivSubmit.animation = shake
                return
            }
            // This case is reached only when jhjiesuo is not true. With sign-in unlock pending,
            // the button becomes an enabled video button.
            if ("random" == selectedRule?.type && selectedRule?.qdjiesuo == true && selectedRule?.jhjiesuo == false) {
                mDatabind.ivSubmit.isEnabled = true
                mDatabind.ivSubmit.setImageResource(R.mipmap.withdraw_submit_video)
                mDatabind.ivGetCoin.visibility = View.GONE
                mDatabind.ivSubmit.animation = shake
                return
            }
            // This case catches random tiers with jhjiesuo false and qdjiesuo false or null. The
            // button is disabled, the extra area is hidden and the animation is cleared.
            if ("random" == selectedRule?.type && selectedRule?.jhjiesuo == false) {
                //签到解锁随机红包
                mDatabind.ivSubmit.isEnabled = false
                mDatabind.ivSubmit.setImageResource(R.mipmap.withdraw_daily_submit)
                mDatabind.ivGetCoin.visibility = View.GONE
                mDatabind.layoutBottom.llExtra.visibility = View.GONE
                mDatabind.ivSubmit.animation = null
                return
            }
            // A missing amount is written back onto the shared rule object as 0.0, so later code
            // sees 0.0 and not null.
            if (selectedRule?.money == null) {
                selectedRule?.money = 0.0
            }
            // For example, a balance of "0.2" against a 0.3 tier takes the not-enough branch,
            // while a balance of "0.5" takes the enough branch. A null balance throws here.
            if (it.money!!.toDouble() < selectedRule?.money!!) {
                //钱不够的情况
                mDatabind.ivSubmit.isEnabled = true
                // Only a remaining count of exactly 0 disables the button. A null count is treated
                // as if chances remain.
                if (userInfo?.yundong_red_remain != null && userInfo?.yundong_red_remain ==0){
                    //剩余领取次数为0，按钮不可用
                    mDatabind.ivGetCoin.visibility = View.GONE
                    mDatabind.ivSubmit.isEnabled = false
                    mDatabind.ivSubmit.setImageResource(R.mipmap.withdraw_money_submit_unable)
                    mDatabind.ivSubmit.animation = null
                    mDatabind.layoutBottom.llExtra.visibility = View.GONE
                    return
                }
                mDatabind.ivSubmit.setImageResource(R.mipmap.withdraw_money_submit_video)
                // onSubmitClick checks this visibility, so a visible coin button turns the next
                // submit tap into the coin ad.
                mDatabind.ivGetCoin.visibility = View.VISIBLE
                mDatabind.ivSubmit.animation = shake
            } else {
                //钱够的情况
                mDatabind.ivSubmit.isEnabled = true
                mDatabind.ivSubmit.setImageResource(R.mipmap.withdraw_submit)
                mDatabind.ivGetCoin.visibility = View.GONE
                mDatabind.ivSubmit.animation = shake
            }
        }
    }

    /*
     * 提现前的验证，需要验证时返回 true
     */
    private fun verifyBeforeWithdraw():Boolean{
        // Returns true when the flow stops here: the captcha limit is reached, a captcha is needed
        // (big tiers get a warning dialog first), or the phone must be verified. The captcha and
        // phone results come back through resultLive and verifyLive, whose handlers clear the flag
        // and submit again.
        if (userInfo?.captchaVerifyOut == true) {
            ToastHelper.show(userInfo?.captchaVerifyOutText!!)
            return true
        }
        //是否需要验证码
        if (selectedRule?.isVerifyCaptcha == true) {
            if (selectedRule?.isBig == true) {
                showWithdrawBigVerifyDialog()
            } else {
                mViewModel.showCaptcha(requireActivity(),selectedRule)
            }
            return true
        }
        //手机验证处理
        if (selectedRule?.isVerifyPhone == 0) {
            // Only the value 0 skips phone verification. A null or any other value falls through
            // to verifyPhone.
            return false
        }
        // onVerifyPhoneResult sets isVerifyPhone to 0 before resubmitting, so the second pass
        // returns false at the check above.
        mViewModel.verifyPhone(requireActivity())
        return true
    }
    /**
     * 提交提现
     */
    private fun submitWithdrawRequest() {
        // Each later step returns after acting, so exactly one branch runs per call. The order is:
        // task videos, status "2", the random unlocks, small unbound amounts, the 0.01 tier,
        // amounts under 0.3, bound Alipay, and finally pay-type selection.
        if (userInfo == null || userInfo?.withdrawNoteRules == null || (selectedRule == null)) {
            showErrorTipDialog(2, "数据异常")
            return
        }
        //是否需要做任务
        if (selectedRule?.needVideo!! > 0 && ((selectedRule?.dayVideo!!) < (selectedRule?.needVideo!!))) {
            //判断如果有绑定的话，使用绑定的渠道
            if (userInfo?.bindZfb == false && userInfo?.bindWx == false) {
                // With neither account bound, the task dialog uses the tier's own payType. For
                // example, dayVideo 1 with needVideo 3 lands here because 1 < 3.
                payType = selectedRule?.payType!!
                showTaskVideoDialog()
                return
            }
            // When at least one account is bound, Alipay (2) is preferred over WeChat (1).
            payType = if (userInfo?.bindZfb == true) 2 else 1
            showTaskVideoDialog()
            return
        }
        // Status "2" shows tip variant 5 with no message and stops the flow.
        if ("2" == userInfo?.status) {
            showErrorTipDialog(5, "")
            return
        }
        // The from value "random" or "sign" is handed to startAdVideo, and resultLive has matching
        // "random" and "sign" branches in onWithdrawResultChanged.
        if ("random" == selectedRule?.type && selectedRule?.jhjiesuo == true) {
            //打开广告过渡弹框
            showAdTransitionDialog("random")
            return
        }
        //红包激活
        if ("random" == selectedRule?.type && selectedRule?.jhjiesuo == false && selectedRule?.qdjiesuo == true) {
            showAdTransitionDialog("sign")
            return
        }

        // For example, a 0.1 tier with bindZfb false opens the Alipay bind dialog. After a
        // successful bind, onAlipayBindResult calls this method again, and it now passes this
        // check. A null bindZfb does not trigger it.
        if (selectedRule?.money!! < 0.3 && userInfo?.bindZfb == false) {
            payType = 2
            showPayBindDialog()
            return
        }
        // A tier of exactly 0.01, compared as a Double, is withdrawn at once through payType 2
        // without going through verifyBeforeWithdraw.
        if (selectedRule?.money!! == 0.01) {
            payType = 2
            withdraw(
                selectedRule?.money.toString(),
                selectedRule?.withdrawId.toString(),
                selectedRule?.type.toString(),
                mViewModel.userGold.value!!,
                payType.toString()
            )
            return
        }
        // Reached under 0.3 only when bindZfb is true or null. For example, a 0.2 tier runs the
        // verification gate and then withdraws through payType 2.
        if (selectedRule?.money!! < 0.3) {
            //0.3以下
            if (!verifyBeforeWithdraw()) {
                payType = 2
                withdraw(
                    selectedRule?.money.toString(),
                    selectedRule?.withdrawId.toString(),
                    selectedRule?.type.toString(),
                    mViewModel.userGold.value!!,
                    payType.toString()
                )
            }
            return
        }
        //绑定支付宝 >= 0.3
        if (userInfo?.bindZfb == true) {
            // A bound Alipay account at 0.3 or more keeps whatever payType currently holds.
            if (!verifyBeforeWithdraw()) {
                withdraw(
                    selectedRule?.money.toString(),
                    selectedRule?.withdrawId.toString(),
                    selectedRule?.type.toString(),
                    mViewModel.userGold.value!!,
                    payType.toString()
                )
            }
        } else {
            //未绑定支付宝
            payType = 2
            // The selection dialog's callback decides between binding and direct withdrawal.
            showPayTypeSelectDialog(selectedRule?.money)
        }
    }

    /**
     * The Boolean from payTypeLive is ignored. Any emission withdraws the selected tier with the
     * literal userGold flag "2".
     */
    private fun submitWithdrawWithType(b: Boolean?) {
        mViewModel.requestWithdraw(
            selectedRule?.money.toString(),
            selectedRule?.withdrawId.toString(),
            selectedRule?.type.toString(),
            "2",
            payType.toString()
        )
    }

    /**
     * 绑定支付账户
     */
    @TrackPoint(desc = "打款失败弹窗", key = "cashout-popup-show", name = "cashout")
    fun showPayBindDialog() {
        // The first lambda records startTime before binding starts, and onAlipayBindResult turns
        // that into an elapsed time. The second callback is empty.
        activity?.let {act->
            XPopup.Builder(act).asCustom(
                PayBindDialog(act,payType,{
                    startTime = TimeFormatUtils.now()
                    mViewModel.bindAccount(requireActivity())
                }){
                }
            ).show()
        }
    }

    /**
     * 提现成功框
     */
    @TrackPoint(desc = "提现到账弹窗", key = "cashout-popup-show", name = "cashout")
    private fun showWithdrawSuccessDialog(money: Double?) {
        // The dialog receives 0 for payType 2 and 1 otherwise. Its callback asks for user info
        // again with the same "userInfo" tag that initData uses.
        activity?.let { act ->
            XPopup.Builder(act).shadowBgColor(Color.parseColor("#cc000000")).asCustom(
                MakePaymentDialog(act, money.toString(),if (payType==2) 0 else 1,"","",
                    false) {
                    mViewModel.requestRandom(UserManager.getInstance().readUid(), "1", "userInfo")
                }
            ).show()
        }
    }

    /**
     * 支付选择框
     */
    private fun showPayTypeSelectDialog(money: Double?) {
        // A null amount throws here. In the callback, 0 is ignored and 2 with unbound Alipay opens
        // the bind dialog. Any other value except 1 goes straight to submitWithdrawDirect. A value
        // of 1 goes there too unless bindWx is false, in which case the bind dialog opens.
        activity?.let { act ->
            XPopup.Builder(act).asCustom(
                WithdrawSelectPayTypeDialog(act, money!!) {
                    if (it == 0) return@WithdrawSelectPayTypeDialog
                    payType = it
                    Log.e("devlog", "payType:${payType}")
                    Log.e("devlog", "withdrawUserInfo?.bindZfb:${userInfo?.bindZfb}")
                    if (payType == 2 && userInfo?.bindZfb == false) {
                        showPayBindDialog()
                        return@WithdrawSelectPayTypeDialog
                    }
                    if (payType != 1) {
                        submitWithdrawDirect()
                        return@WithdrawSelectPayTypeDialog
                    }
                    if (userInfo?.bindWx != false) {
                        submitWithdrawDirect()
                        return@WithdrawSelectPayTypeDialog
                    } else {
                        showPayBindDialog()
                        return@WithdrawSelectPayTypeDialog
                    }
                }
            ).show()
        }
    }

    /**
     * 大额提现验证弹框
     */
    private fun showWithdrawBigVerifyDialog() {
        // Confirming the dialog only starts the captcha, and the captcha result re-enters through
        // resultLive.
        activity?.let { act ->
            XPopup.Builder(act).asCustom(
                WithdrawBigVerifyDialog(act) {
                    mViewModel.showCaptcha(requireActivity(),selectedRule)
                }
            ).show()
        }
    }

    /**
     * The i argument picks the tip variant: this file uses 2 with "数据异常" and 5 for status "2".
     */
    fun showErrorTipDialog(i: Int, tipMsg: String) {
        activity?.let { act ->
            XPopup.Builder(act).asCustom(
                WithdrawTipDialog(act, i, tipMsg) {
                }
            ).show()
        }
    }

    /**
     * The from values used in this file are "random", "sign", "coin" and "extra". The ad starts
     * only after the transition dialog's callback runs.
     */
    private fun showAdTransitionDialog(from: String) {
        activity?.let { act ->
            XPopup.Builder(act).asCustom(
                ADTransitionDialog(act) {
                    mViewModel.startAdVideo(requireActivity(), from)
                }
            ).show()
        }
    }

    @TrackPoint(desc = "提现任务弹窗", key = "cashout-popup-show", name = "cashout")
    private fun showTaskVideoDialog() {
        Log.e("devlog","3333")
        // Uses the same payType-to-0/1 mapping as the success dialog. dayVideo and needVideo must
        // be non-null, and that also applies when onCashoutTipChanged opens this dialog.
        val type = if (payType==2) 0 else 1
        val build = WithdrawTaskDialog.Build()
        build.setType(type)
        build.setCallback {
            go2FinishTask()
        }
        val dialog = build.create(
            requireActivity(),
            selectedRule?.money.toString(),
            selectedRule?.dayVideo!!,
            selectedRule?.needVideo!!
        )
        // Unlike the close-retention dialog, this one can be dismissed with back or an outside
        // tap.
        XPopup.Builder(requireContext())
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .asCustom(dialog)
            .show()
        Log.e("devlog","44444")
    }

    @TrackPoint(desc = "提现任务弹窗-去完成", key = "cashout-popup-click", name = "cashout")
    private fun go2FinishTask() {
        // Uses the WITHDRAW_TASK scene so the reward is attributed to the withdrawal task, not to
        // the extra task.
        mViewModel.startRewardVideo(requireActivity(), AdScene.WITHDRAW_TASK)
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView(){
        // The grid has three columns, and the decoration receives the same span count of 3 with
        // 8dp values.
        mDatabind.recycler.setLinear(GridLayoutManager(context,3),withdrawAdapter,false)
        mDatabind.recycler.addItemDecoration(
        GridSpacingItemDecoration(3,
            DensityUtil.dp(activity, 8f),
            DensityUtil.dp(activity, 8f),
            false))
        // Exactly one item ends up with select true. isSelectedLive is cleared so that
        // submitWithdrawDirect and the success branch use selectedRule and not the first
        // extra-list item.
        withdrawAdapter.setOnItemClickListener { _, _, position ->
            for (i in 0 until withdrawAdapter.data.size) {
                (withdrawAdapter.data[i]).select = position == i
            }
            withdrawAdapter.notifyDataSetChanged()
            mViewModel.isSelectedLive.value = false
            selectedRule = withdrawAdapter.data[position]
            refreshSubmitButton()
        }
    }


    /**
     * 关闭提现页前的挽留弹框
     */
    private fun showWithdrawExtraCloseDialog() {
        // Back and outside taps are disabled, so the user must choose. 0 closes the page, and any
        // other value starts the "random" unlock ad.
        activity?.let { act ->
            XPopup.Builder(act)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(WithdrawCloseExtraDialog(act){
                    if (it==0){
                        closeWithdrawPage()
                    }else{
                        //去观看广告
                        showAdTransitionDialog("random")
                    }
                }).show()
        }
    }

    /**
     * 用户提现数据变化
     */
    private fun onWithdrawInfoChanged(paySocket: WithdrawUserInfo?) {
        // The current selection is first matched again against the new rules through
        // refreshSelected. On a "random" refresh, every random tier with non-zero money is
        // selected in turn, so the last one wins. The adapter list is set last so the grid shows
        // these flags.
        this.userInfo = paySocket
        // The balance text is cleared when the amount is null.
        mDatabind.layoutTop.tvMoney.text = if (paySocket?.money == null) null else paySocket.money.toString()
        if (selectedRule != null && !userInfo?.withdrawNoteRules.isNullOrEmpty()) {
            selectedRule = mViewModel.refreshSelected(selectedRule, userInfo)
            if (selectedRule != null) {
                refreshSubmitButton()
            }
        }
        if ("random" == paySocket?.refreshType) {
            userInfo?.withdrawNoteRules?.forEach {
                if ("random" == it.type && it.money != 0.0) {
                    it.select = true
                    selectedRule = it
                    (mViewModel.selectedRuleLive).value = selectedRule
                    refreshSubmitButton()
                }
            }
        }
        val list = userInfo?.withdrawNoteRules
        // The default tier is chosen only on the first load. Later updates keep the user's choice.
        if (mViewModel.isFirstLoad()){
            mViewModel.setFirstLoad(false)
            selectDefaultRule()
        }
        withdrawAdapter.setList(list)
    }

    /**
     * 选择默认的提现规则
     */
    private fun selectDefaultRule() {
        // An empty selectedWithdrawId selects the first tier. Otherwise the tier whose withdrawId
        // string matches is selected. For example, "12" matches withdrawId 12. If nothing matches,
        // every tier is deselected and selectedRule keeps its old value.
        val withdrawNoteRuleList = userInfo?.withdrawNoteRules
        if (withdrawNoteRuleList.isNullOrEmpty()) return
        if (TextUtils.isEmpty(selectedWithdrawId)) {
            for (i in withdrawNoteRuleList.indices) {
                withdrawNoteRuleList[i].select = false
            }
            withdrawNoteRuleList[0].select = true
            selectedRule = withdrawNoteRuleList[0]
            refreshSubmitButton()
        } else {
            for (i in withdrawNoteRuleList.indices) {
                if (withdrawNoteRuleList[i].withdrawId.toString() == selectedWithdrawId) {
                    withdrawNoteRuleList[i].select = true
                    selectedRule = withdrawNoteRuleList[i]
                } else {
                    withdrawNoteRuleList[i].select = false
                }
            }
            refreshSubmitButton()
        }
    }

    /**
     * The status is ignored, and any emission opens the task dialog.
     */
    private fun onCashoutTipChanged(status: String?) {
        showTaskVideoDialog()
    }

    override fun createObserver() {
        // Every observer is bound to this fragment's lifecycle, so callbacks stop once it is
        // destroyed.
        mViewModel.infoLive.observe(this) { info -> onWithdrawInfoChanged(info) }
        mViewModel.listLive.observe(this) { list -> onEwjlListChanged(list) }
        mViewModel.wechatLive.observe(this) { w -> onWechatBindResult(w) }
        mViewModel.alipayLive.observe(this) { a ->onAlipayBindResult(a) }
        mViewModel.resultLive.observe(this) { w ->onWithdrawResultChanged(w) }
        mViewModel.permissionLive.observe(this) { list->onPermissionList(list)}
        mViewModel.verifyLive.observe(this){ obj->onVerifyPhoneResult(obj)}
        mViewModel.cashoutTipLive.observe(this) { status -> onCashoutTipChanged(status) }
        mViewModel.isSelectedLive.observe(this) { b ->onWithdrawBalanceChanged(b) }
        mViewModel.showGoldLive.observe(this) { b -> onShowGoldDialogChanged(b) }
        mViewModel.payTypeLive.observe(this) { b ->submitWithdrawWithType(b)}
    }

    /**
     * The value is ignored, and each emission tries to open the gold dialog.
     */
    private fun onShowGoldDialogChanged(unused: Boolean?) {
        showGoldDialog()
    }

    private fun onWithdrawBalanceChanged(b: Boolean?) {
        // Acts only when the extra list is non-empty and the flag is true or null. The first
        // EwjlBean is the one withdrawn.
        if (mViewModel.listLive.value.isNullOrEmpty() || b == false) return
        val ewjlBean = mViewModel.listLive.value?.get(0)
        if (userInfo?.bindZfb == true) {
            mViewModel.requestWithdraw(ewjlBean?.money.toString(), ewjlBean?.withdrawId.toString(),ewjlBean?.type.toString(),mViewModel.userGold.value!!, payType.toString())
            return
        }
        // For an unbound account, under 0.3 means binding Alipay first and anything else opens the
        // pay-type choice. A null amount throws.
        if (ewjlBean?.money!! < 0.3) {
            payType = 2
            showPayBindDialog()
        } else {
            showPayTypeSelectDialog(ewjlBean?.money)
        }
    }

    private fun onVerifyPhoneResult(obj: Any?) {
        // The payload is ignored. Marking the phone as verified lets verifyBeforeWithdraw pass on
        // the resumed path, which is chosen by payType.
        selectedRule?.isVerifyPhone = 0
        if (payType == 1) {
            submitWithdrawDirect()
        } else {
            submitWithdrawRequest()
        }
    }
    /**
     * 微信提现
     */
    private fun submitWithdrawDirect() {
        // When the extra-list flag is set, its first item is withdrawn through WeChat without
        // verifyBeforeWithdraw. Otherwise the selected tier goes through the gate first. payType
        // is set to 1 on both paths.
        if (mViewModel.isSelectedLive.value == true) {
            val ewjlBean = mViewModel.listLive.value?.get(0)
            payType = 1
            withdraw(
                ewjlBean?.money.toString(),
                ewjlBean?.withdrawId.toString(),
                ewjlBean?.type.toString(),
                mViewModel.userGold.value!!,
                payType.toString()
            )
            return
        }
        if (!verifyBeforeWithdraw()) {
            payType = 1
            withdraw(
                selectedRule?.money.toString(),
                selectedRule?.withdrawId.toString(),
                selectedRule?.type.toString(),
                mViewModel.userGold.value!!,
                payType.toString()
            )
        }
    }

    private fun onWithdrawResultChanged(w: Any?) {
        if (w is WithdrawResult ){
            // On prepay "1", the userGold flag switches to "2" and the whole submit chain runs
            // again. The flag stays "2" until refreshSubmitButton resets it.
            if ("1" == w.prepay) {
                //预提现状态
                mViewModel.userGold.value="2"
                submitWithdrawRequest()
                return
            }
            // The flag is cleared before the dialog opens, so the next result falls back to
            // selectedRule. The amount shown comes from the same source that was withdrawn.
            if (mViewModel.isSelectedLive.value == true) {
                mViewModel.isSelectedLive.value = false
                showWithdrawSuccessDialog(mViewModel.listLive.value?.get(0)?.money)
            } else {
                showWithdrawSuccessDialog(selectedRule?.money)
            }
            // 通知首页刷新数据
            EventBus.getDefault().post(RefreshHomeEvent(true,RefreshHomeEvent.POSITION_HOME_MAIN))
        }
        else if (w is YiDunVerifyBean) {
            //易盾验证
            selectedRule?.isVerifyCaptcha = false
            // With isVerifyCaptcha cleared, verifyBeforeWithdraw skips the captcha on the resumed
            // path.
            if (payType == 1) {
                submitWithdrawDirect()
            } else {
                submitWithdrawRequest()
            }
        }else if ("random" == w) {
            //激活随机红包
            ToastHelper.show("已解锁提现金额")
            // Asks for user info again with the "random" tag and shows the unlock dialog.
            val uid = UserManager.getInstance().readUid()
            mViewModel.requestRandom(uid, "1","random")
            showRandomTxUnlockedDialog()
        }else if ("sign" == w) {
            //签到解锁随机红包
            selectedRule?.qdjiesuo = false
            // Clearing qdjiesuo lets submitWithdrawRequest move past the sign-in branch. A null
            // userInfo or rule list throws here.
            if (userInfo?.withdrawNoteRules?.isNotEmpty()!!) {
                submitWithdrawRequest()
            }
        } else if (w is RequestFailModel) {
            // A failed request shows only the server message, and no state is changed.
            ToastHelper.show(w.errMsg)
        }
    }

    private fun onWechatBindResult(w: Any?) {
        // A successful bind stores the nickname and bound flag locally and then resumes the WeChat
        // withdrawal. Any other payload counts as a failure.
        if (w is WechatBean){
            userInfo?.uname = w.nickname
            userInfo?.bindWx = true
            ToastHelper.show("微信绑定成功")
            submitWithdrawDirect()
        } else {
            ToastHelper.show("绑定失败，请稍后再试！")
        }
    }

    private fun onAlipayBindResult(a: Any?) {
        // Success means the value equals 200. The bound flag is set before resubmitting, so the
        // bind branch is skipped this time.
        if (a == 200) {
            userInfo?.bindZfb = true
            ToastHelper.show("支付宝绑定成功")
            submitWithdrawRequest()
            // startTime is replaced by the elapsed time. For example, a start of 1000 and a now of
            // 4000 gives 3000. A result of 0 or less is tracked as "1".
            startTime = TimeFormatUtils.now() - startTime
            TrackHelper.track("Alipay-cashout", "1", if (startTime <= 0L) "1" else startTime.toString())
        } else {
            TrackHelper.track("Alipay-cashout", "0")
            ToastHelper.show("支付宝绑定失败")
        }
    }

    private fun onEwjlListChanged(list: List<EwjlBean>?) {
        // Only the first item drives the extra-task panel, and a null list or empty list hides it.
        if (list != null && list.isNotEmpty()) {
            mDatabind.layoutBottom.layoutExtraTask.clRoot.visibility = View.VISIBLE
            val ewjlBean: EwjlBean = list[0]
            if (ewjlBean.finishNum==null){
                // A null finishNum is written back as 0 onto the bean, so the !! calls below and
                // in onExtraTaskClick do not throw on it.
                ewjlBean.finishNum= 0
            }
            mDatabind.layoutBottom.layoutExtraTask.tvTitle.text = mViewModel.getTaskText()
            if (ewjlBean.needNum!! > 0) {
                val finishNum = if (ewjlBean.finishNum!! < 0) 0 else ewjlBean.finishNum
                // Integer percent: finishing 2 of 5 gives 40. A negative finishNum counts as 0,
                // and needNum 0 skips the division.
                mDatabind.layoutBottom.layoutExtraTask.progressBar.progress = finishNum!! * 100 / ewjlBean.needNum!!
            }
            // The task is complete when needNum is positive and finishNum has reached it. In that
            // case the wait image shows and the progress bar hides.
            val isComplete: Boolean = (ewjlBean.needNum!!)>0&&(ewjlBean.needNum!! <=  (ewjlBean.finishNum!!))

            mDatabind.layoutBottom.layoutExtraTask.ivStatus.setImageResource(if (isComplete) R.mipmap.withdraw_wait else R.mipmap.withdraw_to_finish)

            mDatabind.layoutBottom.layoutExtraTask.progressBar.visibility=if (isComplete) View.GONE else View.VISIBLE
            return
        } else {
            mDatabind.layoutBottom.layoutExtraTask.clRoot.visibility = View.GONE
        }
    }

    private fun onPermissionList(list:List<String>){
        // onRequestPermissionsResult posts either an empty list or a two-element list (token,
        // access code), which the two indexes rely on. An empty list falls back to bindAccount.
        if (!list.isEmpty()) {
            mViewModel.requestAlPay(list[0], list[1])
        } else {
            mViewModel.bindAccount(requireActivity())
        }
    }

    /**
     * The id is stored as a string after showFragment returns. selectDefaultRule reads it on the
     * first load.
     */
    fun showWithSelectedId(manager:FragmentManager?,id:Int){
        //传进选中的提现规则
        showFragment(manager)
        selectedWithdrawId = id.toString()
    }
    fun showFragment(manager: FragmentManager?){
        // Returns early with no manager. Otherwise it closes the current page, shows the shared
        // instance under TAG if one exists, and clears the selected id.
        manager?:return
        closeWithdrawPage()
        instance?.show(manager,TAG)
        selectedWithdrawId = null
    }

    override fun initData() {
        super.initData()
        // The view model gets a context before any request. Then user info is requested with the
        // "userInfo" tag and the page with "1".
        mViewModel.initContext(requireContext())
        val uid = UserManager.getInstance().readUid()
        mViewModel.requestRandom(uid, "1","userInfo")
        //请求页面
        mViewModel.requestLoad("1")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Only the WithdrawActivity host gets the dark backdrop colour.
        if (activity is WithdrawActivity){
            mDatabind.ivShadow.setBackgroundResource(R.color.color_99000000)
        }
        // The layout binds its click handlers to ProxyClick, so each method below is called from
        // the layout.
        mDatabind.click = ProxyClick()
        activity?.let {
            StatusBarUtils.setLight(it)
        }

        // The grid is set up before initStatus, so the adapter is attached when the first data
        // arrives.
        initRecyclerView()
        mViewModel.initStatus(requireActivity())
    }

    // 处理一些事件监听
    inner class ProxyClick {
        //领取金币
        fun showGetCoinDialog() {
            // The coin reward comes through the "coin" ad path.
            showAdTransitionDialog("coin")
        }
        /*
         * 点击额外任务
         */
        fun onExtraTaskClick() {
            // A finished task (needNum positive and reached) sets extraClickLive and starts the
            // "extra" ad. Otherwise the reward video starts. A null needNum or finishNum throws.
            if (!ClickThrottle.isAllowed()) return
            val list = mViewModel.listLive.value
            if (list != null && list.isNotEmpty()) {
                val needNum = list[0].needNum
                val finishNum = list[0].finishNum
                if (needNum!! > 0 && needNum <= finishNum!!) {
                    mViewModel.extraClickLive.value = true
                    showAdTransitionDialog("extra")
                    return
                }
                startExtraAdVideo()
            }
        }
        //提现记录
        fun openWithdrawDetail() {
            if (!ClickThrottle.isAllowed()) return
            // Opens the withdrawal record screen.
            startActivity(Intent(activity,NewWithDrawDataActivity::class.java))
        }
        /*
         * 关闭提现页，有已解锁的随机红包时先弹挽留框
         */
        fun onCloseClick() {
            // Any random tier still waiting for activation opens the retention dialog. The return
            // inside the inline forEach exits onCloseClick, so the page stays open.
            if (userInfo != null && !userInfo?.withdrawNoteRules.isNullOrEmpty()) {
                userInfo?.withdrawNoteRules?.forEach {
                    if ("random" == it.type && it.jhjiesuo == true) {
                        showWithdrawExtraCloseDialog()
                        return
                    }
                }
            }
            closeWithdrawPage()
        }
        //点击提现
        @TrackPoint(desc = "提现页-立即提现按钮", key = "cashout-popup-click", name = "cashout")
        fun clickWithdrawBtn() {
            // Does nothing until a tier is selected and user info has arrived.
            if (selectedRule != null && userInfo != null) {
                submitWithdrawRequest()
            }
        }
        /*
         * 额外获取金币的视频
         */
        fun startExtraAdVideo() {
            // Uses the WITHDRAW_EXTRA scene, which is separate from the WITHDRAW_TASK video.
            mViewModel.startRewardVideo(requireActivity(), AdScene.WITHDRAW_EXTRA)
        }
        /*
         * 提现规则页面
         */
        fun openWithdrawDataPage() {
            if (!ClickThrottle.isAllowed()) return
            // Opens the rules page from userInfo's txguizeUrl with an empty title argument.
            WebViewActivity.start(
                activity,
                userInfo?.txguizeUrl,
                "",
                false
            )
        }

        //点击提现、或者领取金币按钮
        fun onSubmitClick() {
            if (!ClickThrottle.isAllowed()) return
            // refreshSubmitButton shows ivGetCoin only when the balance is below the tier, so the
            // tap goes to the coin ad.
            if (mDatabind.ivGetCoin.visibility == View.VISIBLE) {
                showGetCoinDialog()
                return
            }

            clickWithdrawBtn()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1000 is handled, and it starts the YiDun login. An empty token or
        // access code posts an empty list, and onPermissionList then falls back to bindAccount.
        if (requestCode==1000){
            YiDunAuthUtil.instance.requestLogin { token, accessCode ->
                val tokens=ArrayList<String>()
                if (token.isEmpty()||accessCode.isEmpty()){
                    mViewModel.permissionLive.value=tokens
                    return@requestLogin
                }else{
                    tokens.add(token)
                    tokens.add(accessCode)
                    mViewModel.permissionLive.value=tokens
                }
            }
        }
    }

    companion object {

        /**
         * Holds one shared fragment in the companion and creates it on first use.
         * closeWithdrawPage clears it when the host is WithdrawActivity.
         */
        @JvmStatic
        fun getInstance2(): WithdrawFragment{
            if (instance==null){
                instance=WithdrawFragment()
            }
            return instance!!
        }

        /**
         * The tag passed to show. It can be read from outside but set only inside the class.
         */
        var TAG = "WithdrawFragment"
            private set
        private var instance:WithdrawFragment?=null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // 80 即 Gravity.BOTTOM，弹框从底部显示
        setGravity(80)
        // The gravity is set before the base class builds the view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
