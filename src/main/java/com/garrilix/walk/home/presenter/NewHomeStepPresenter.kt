/*
 * Connects the home step fragment and its NewHomeStepView to a set of request models, most of
 * which are built with this presenter as their callback. Public methods pass user actions to a
 * model, adding the stored uid where the model takes it. Models answer through onResult or onEvent
 * with a code, and each handler matches that code against the models' codes to update the view or
 * fragment, write SpUtils values or post EventBus events. Gold from the task, ecpm and device
 * models gets a type number before it reaches the outer GoldCallback. Step data triggers a header
 * task list load 300 ms later, and that list sets lmkhbRemain, which later ecpm rewards carry.
 */
package com.garrilix.walk.home.presenter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.xyjb.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawResultBean
import com.garrilix.common.bean.xyjb.TakeDoubleRedBean
import com.garrilix.common.bean.xyjb.TakeRedPacketBean
import com.garrilix.common.event.CaptchaEvent
import com.garrilix.common.event.LoginEvent
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.jxjb.withdraw.viewmodel.WithdrawCoinViewModel
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.model.NewHomeStepModel
import com.garrilix.walk.home.model.CaptchaModel
import com.garrilix.walk.home.model.WithdrawRequestModel
import com.garrilix.walk.home.model.TaskItemModel
import com.garrilix.walk.home.model.GoldModel
import com.garrilix.walk.home.model.PageRefreshModel
import com.garrilix.walk.home.model.DeviceBindModel
import com.garrilix.walk.home.model.InitModel
import com.garrilix.walk.home.model.WithdrawModel2
import com.garrilix.walk.home.model.EcpmModel
import com.garrilix.walk.home.model.SignInModel
import com.garrilix.walk.home.model.WithdrawPrepayModel
import com.garrilix.walk.home.model.SignModel
import com.garrilix.walk.home.model.WithdrawInfoModel
import com.garrilix.walk.home.model.TaskAwardModel
import com.garrilix.walk.home.model.FlowRewardModel
import com.garrilix.walk.home.model.TaskRequestModel
import com.garrilix.walk.home.model.TaskRewardModel
import com.garrilix.walk.home.model.TaskListModel
import com.garrilix.walk.home.model.DeviceGoldModel
import com.garrilix.walk.home.model.BaiYuanModel
import com.garrilix.walk.home.view.NewHomeStepView
import com.garrilix.walk.utils.WalkToastUtils
import org.greenrobot.eventbus.EventBus
import unnamed.CaptchaCallback
import unnamed.CountdownListener
import unnamed.DelayedTask
import unnamed.ErrorCallback
import unnamed.GoldCallback
import unnamed.MainThreadHandler
import unnamed.ModelCallback
import unnamed.OneKeyLoginCallback
import unnamed.OneKeyLoginModel
import unnamed.RefreshCallback
import unnamed.ResultCallback
import unnamed.SpUtils
import unnamed.TaskCallback
import unnamed.TaskItemCallback
import unnamed.UserManager
import unnamed.ViewListener
import unnamed.WithdrawCallback

/**
 * One instance implements every model callback interface, so the same object is handed to each
 * model and all answers arrive here.
 */
class NewHomeStepPresenter(
    context: Activity,
    fragment: NewHomeStepFragment,
    listener: ViewListener,
    goldListener: GoldCallback
) : ModelCallback<Any>,
    ErrorCallback, WithdrawCallback, TaskCallback, RefreshCallback,
    CaptchaCallback, OneKeyLoginCallback, TaskItemCallback

{
    // Set from outside; while null, countdown results from the step model are dropped.
    private var countdownListener: CountdownListener<Long>? = null
    // Read once when the presenter is built, so every later request sends this same value.
    private val uid = UserManager.getInstance().uid
    // Stays false until a header task list with an "lmkhb" entry arrives; copied into each ecpm
    // reward as lastOne.
    private var lmkhbRemain: Boolean = false
    private val activity: Activity = context
    private val fragment: NewHomeStepFragment = fragment
    private val goldCallback: GoldCallback = goldListener
    // Built with this presenter, so the view can call back into it; getContentView returns its
    // root.
    private val view = NewHomeStepView(context, this, listener)
    private val flowRewardModel = FlowRewardModel(this)
    private val taskListModel = TaskListModel(this)
    private val stepModel = NewHomeStepModel(this)
    private val signModel = SignModel(this)
    private val withdrawInfoModel = WithdrawInfoModel(this)
    private val captchaModel = CaptchaModel(this)
    private val oneKeyLoginModel = OneKeyLoginModel(this)
    private val withdrawModel = WithdrawModel2(this)
    private val goldModel = GoldModel(this)
    private val baiYuanModel = BaiYuanModel(this)
    // Reports straight to the outer gold listener, so its beans keep whatever type the model set,
    // unlike the wrapped models below.
    private val taskRewardModel = TaskRewardModel(goldListener)

    // Its withdrawCoin data is observed in init; loadWithdrawCoin starts the request.
    private val withdrawViewModel = WithdrawCoinViewModel()
    private val taskItemModel = TaskItemModel(this)
    private val withdrawRequestModel = WithdrawRequestModel(this)
    private val refreshModel = PageRefreshModel(this)

    private val initModel = InitModel(this)
    private val deviceBindModel = DeviceBindModel(this)
    private val withdrawPrepayModel = WithdrawPrepayModel(this)
    private val signInModel = SignInModel(this)

    // Each wrapper tags the bean before forwarding: 0 here, 1 secondary tasks, 2 ecpm and device
    // gold, 3 withdraw coin in init. A null bean is forwarded unchanged.
    private val primaryTaskModel = TaskAwardModel(object : GoldCallback {
        override fun onGoldReceived(bean: GoldBean?, message: String?) {
            bean?.type = 0
            goldCallback.onGoldReceived(bean, message)
        }

        override fun onError(message: String?) {
            goldCallback.onError(message)
        }
    })
    private val secondaryTaskModel = TaskAwardModel(object : GoldCallback {
        override fun onGoldReceived(bean: GoldBean?, message: String?) {
            bean?.type = 1
            goldCallback.onGoldReceived(bean, message)
        }

        override fun onError(message: String?) {
            goldCallback.onError(message)
        }
    })
    private val ecpmModel = EcpmModel(object : GoldCallback {
        override fun onGoldReceived(bean: GoldBean?, message: String?) {
            bean?.type = 2
            // Read when the reward arrives, so it reflects the most recent task list, not the one
            // loaded when the request was sent.
            bean?.lastOne = lmkhbRemain
            goldCallback.onGoldReceived(bean, message)
        }

        override fun onError(message: String?) {
            goldCallback.onError(message)
        }
    })
    private val deviceGoldModel = DeviceGoldModel(object : GoldCallback {
        override fun onGoldReceived(bean: GoldBean?, message: String?) {
            bean?.type = 2
            goldCallback.onGoldReceived(bean, message)
        }

        override fun onError(message: String?) {
            goldCallback.onError(message)
        }
    })

    // Guards onResult so no view or fragment update runs after the activity is finishing or
    // destroyed.
    private fun isActivityGone(): Boolean {
        return activity.isFinishing || activity.isDestroyed
    }

    init {
        // The fragment is the lifecycle owner, so LiveData delivers only while it is started and
        // drops the observer when it is destroyed. Null fields fall back to 0, empty text or
        // false; e.g. a null gold becomes 0.
        withdrawViewModel.withdrawCoin.observe(fragment) { withdrawCoinBean ->
            this.goldCallback.onGoldReceived(GoldBean().apply {
                type = 3
                gold = withdrawCoinBean.gold ?: 0
                user_gold = withdrawCoinBean.userGold ?: 0
                user_money = withdrawCoinBean.userMoney ?: 0.0
                detx_text = withdrawCoinBean.detx_text ?: ""
                btn_text = withdrawCoinBean.btn_text ?: ""
                reward_text = withdrawCoinBean.reward_text ?: ""
                is_finish = withdrawCoinBean.isFinish ?: false
            }, "")
        }
    }

    fun refreshSign() {
        signModel.refreshSign()
    }

    fun getHomeStepData() {
        stepModel.getHomeStepData(uid)
    }

    // Same request as getHomeStepData.
    fun loadStepData() = getHomeStepData()

    fun hideLoading() {
        view.onResumeCheck()
    }

    fun signIn(day: String) {
        signInModel.signIn(day)
    }

    fun submitWithdraw(money: String, type: String, withdraw_id: String, prepay: String) {
        // The final argument is fixed at "2" for every withdrawal submitted here.
        withdrawPrepayModel.submitWithdraw(money, type, withdraw_id, prepay, "2")
    }

    fun receivePrimaryTask(taskId: String) {
        primaryTaskModel.receiveTaskReward(taskId)
    }

    fun receiveSecondaryTask(taskId: String) {
        secondaryTaskModel.receiveSecondaryTaskReward(taskId)
    }

    fun onResume() {
        view.onShow()
    }

    // A new model per call reports to the caller's callback, so this result never reaches
    // onResult.
    fun requestTask(type: String, callBack: ResultCallback<BaseRequestModel>) {
        TaskRequestModel(callBack).requestTask(type)
    }

    override fun getContentView(): View {
        // The !! throws if the view has no root yet, so this needs the root view to exist when it
        // is called.
        return view.getRootView()!!
    }

    fun setCountdownListener(listener: CountdownListener<Long>?) {
        this.countdownListener = listener
    }

    override fun startTimer() {
        this.view.onAttachView()
    }

    override fun stopTimer() {
        this.view.onPauseView()
    }

    override fun initView(savedInstanceState: Bundle?) {
        view.onCreateView(savedInstanceState)
    }

    fun updateStepCount() {
        view.updateStepCount()
    }

    // Codes are compared in the order written and the first match wins; a code matching no model
    // is ignored.
    override fun onResult(data: Any?, code: Int) {
        if (isActivityGone()) return
        if (code == stepModel.stepCode) {
            if (data is List<*>) {
                // Unchecked cast: the elements are passed on without checking their type.
                view.showData(data as List<Any>)
                fragment.onHeaderLoaded()
            }
            // 步数数据返回后延迟加载头部任务
            MainThreadHandler.post(object : DelayedTask {
                override fun run() {
                    loadTaskList()
                }
            }, 300L)
        } else if (code == stepModel.countCode) {
            data?.let {
                // Seconds to milliseconds, e.g. 5 becomes 5000L; a non-Int value makes the cast
                // throw.
                countdownListener?.onCountdown((it as Int) * 1000L, code)
            }
        } else if (code == taskListModel.taskCode) {
            if (data is List<*>) {
                // The loop does not stop at the first match, so the last "lmkhb" entry decides;
                // any remain_num other than 1 sets false, and a list without one leaves the flag
                // unchanged.
                for (bean in data as List<MainHeaderTaskBean?>) {
                    if (bean != null && bean.type == "lmkhb") {
                        //0不是最后一次 1最后一次
                        lmkhbRemain = bean.remain_num == 1
                    }
                }
                view.onHeaderTasksLoaded(data)
            }
        } else if (code == flowRewardModel.signRewardCode) {
            if (data is SignRewardBean) {
                view.onSignInReward(data)
            }
        } else if (code == flowRewardModel.flowCode) {
            if (data is FlowRewardBean) {
                view.onFlowReward(data)
                // Clears the stored flow gold and count once the reward has been shown, so the
                // next amount starts from zero.
                SpUtils.putDouble("KEY_FLOW_REWARD_GOLD", 0.0)
                SpUtils.putLong("KEY_FLOW_COUNT", 0L)
            }
        } else if (code == signModel.signCode) {
            // A successful sign shows its gold, then opens the task center.
            if (data is SignRewardBean) view.onSignInReward(data)
            // Runs even when the data is not a SignRewardBean.
            view.openTaskCenter()
        } else if (code == withdrawInfoModel.infoCode) {
            if (data is HomeWithdrawMoneyInfo) {
                view.onWithdrawInfo(data)
            }
        } else if (code == captchaModel.captchaCode) {
            if (data is YiDunVerifyBean) {
                EventBus.getDefault().post(CaptchaEvent(data.isResult))
            }
        } else if (code == oneKeyLoginModel.code) {
            // Only logs whether the data was null; the success event below is posted either way.
            Log.d("一键登录请求", (data == null).toString())
            EventBus.getDefault().post(LoginEvent(true))
        } else if (code == withdrawModel.code) {
            if (data is WithdrawResult) {
                EventBus.getDefault().post(WithdrawEvent().apply {
                    setData(data)
                    result = true
                })
            }
        } else if (code == goldModel.goldCode) {
            if (data is GoldBean) {
                val str = "恭喜获得${data.gold}金币补贴！"
                // Marks the cached user info, if present, before the toast; e.g. gold 50 gives a
                // toast with 50 and stores user_gold as text.
                getStepView().getHomeUserInfo()?.data?.sign_tips = true
                WalkToastUtils.show(activity, str)
                SpUtils.putString("KEY_USER_GOLD", "${data.user_gold}")
            }
            // Posted even when the data is not a GoldBean, so listeners refresh after any gold
            // answer.
            EventBus.getDefault().post(GoldUpdateEvent())
        } else if (code == baiYuanModel.code) {
            if (data is BaiYuanListBean) {
                EventBus.getDefault().post(BaiYuanTKEvent(data))
            }
        }
    }

    // Shows a non-empty message, then always hides the fragment's loading view, even on an empty
    // message.
    override fun onDependencyError(errMsg: String) {
        if (!errMsg.isNullOrEmpty()) {
            ToastHelper.showToast(errMsg)
        }
        fragment.hideLoadingView()
    }

    override fun onToastError(errMsg: String) {
        if (!errMsg.isNullOrEmpty()) {
            ToastHelper.showToast(errMsg)
        }
    }

    // Unlike the handlers around it, shows the message without checking for empty text.
    override fun onCaptchaError(errMsg: String) {
        ToastHelper.showToast(errMsg)
    }

    override fun onWithdrawResult(result: WithdrawResult?) {
        // true marks a returned result; the error path below passes false and null.
        fragment.showWithdrawError(true, result)
    }

    override fun onWithdrawError(errMsg: String) {
        ToastHelper.showToast(errMsg)
        fragment.showWithdrawError(false, null)
    }

    override fun onLoadError(errMsg: String) {
        if (!errMsg.isNullOrEmpty()) {
            ToastHelper.showToast(errMsg)
        }
    }

    override fun onShowError(errMsg: String) {
        if (!errMsg.isNullOrEmpty()) {
            ToastHelper.showToast(errMsg)
        }
        fragment.hideLoadingView2()
    }

    override fun onSignInWithdrawError(errMsg: String) {
        if (!errMsg.isNullOrEmpty()) {
            ToastHelper.showToast(errMsg)
        }
        fragment.onSignInWithdrawResult(false, null)
    }

    // The fragment decides what loading state 0 means.
    override fun onGoldRefresh() {
        fragment.setLoading(0)
    }

    override fun releaseView() {
        view.onDestroyView()
    }

    fun requestFlowReward(num: Int) {
        // The count is sent as text, e.g. 3 becomes "3".
        flowRewardModel.requestFlowReward(uid, "" + num)
    }

    fun loadTaskList() {
        taskListModel.loadTaskList(uid)
    }

    fun loadGoldInfo() {
        goldModel.loadGoldInfo(uid)
    }

    fun loadWithdrawInfo() {
        withdrawInfoModel.loadWithdrawInfo()
    }

    fun loadInitData() {
        initModel.loadInitData()
    }

    fun clickTask(mListBean: HomeTask.DataBean.ListBean) {
        taskItemModel.clickTask(mListBean)
    }

    fun verifyCaptcha(validate: String, captcha_id: String) {
        captchaModel.verifyCaptcha(validate, captcha_id)
    }

    fun requestCaptcha() {
        captchaModel.requestCaptcha()
    }

    fun requestOneKeyLogin(code: String?, ticket: String?) {
        oneKeyLoginModel.requestOneKeyLogin(uid, code, ticket)
    }

    fun submitWithdrawResult(orderId: String?, withdrawNo: String?) {
        // Both values must be non-empty; otherwise nothing is sent and no callback follows.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(withdrawNo)) {
            withdrawModel.submitWithdrawResult(uid, orderId, withdrawNo)
        }
    }

    fun requestWithdraw(
        pay_type: String,
        prepay: String,
        rule_id: String,
        money: String,
        withdraw_id: String,
        type: String
    ) {
        withdrawRequestModel.requestWithdraw(pay_type, prepay, rule_id, money, withdraw_id, type)
    }

    fun requestEcpm(ecpm: String) {
        ecpmModel.requestEcpm(ecpm)
    }

    // Sends only the device id; bindDevice below also sends the uid and its gold comes back tagged
    // type 2.
    fun bindDeviceId(did: String) {
        deviceBindModel.bindDeviceId(did)
    }

    fun bindDevice(did: String) {
        deviceGoldModel.bindDevice(uid, did)
    }

    fun hideLoadingView() {
        view.onRelease()
    }

    fun refreshStepView() {
        view.refreshStepView()
    }

    fun getStepView(): NewHomeStepView {
        return this.view
    }


    fun refreshPage() {
        refreshModel.refreshPage()
    }

    fun loadUserGold() {
        baiYuanModel.loadUserGold(uid)
    }

    fun loadWithdrawCoin() {
        withdrawViewModel.loadWithdrawCoin()
    }

    // Failure path for the same codes as onResult; each branch reports to the place that would get
    // the success. Codes not listed are ignored.
    override fun onEvent(message: String?, code: Int) {
        if (code == stepModel.stepCode) {
            view.onLoadFailed(message)
        } else if (code == signModel.signCode) {
            ToastUtils2.show(message)
        } else if (code == captchaModel.captchaCode) {
            EventBus.getDefault().post(CaptchaEvent(false))
        } else if (code == oneKeyLoginModel.code) {
            EventBus.getDefault().post(LoginEvent(false).apply {
                // A null message becomes empty text so the event always carries a string.
                setMessage(message ?: "")
            })
        } else if (code == withdrawModel.code) {
            EventBus.getDefault().post(WithdrawEvent().apply {
                this.result = false
                this.message = message ?: ""
            })
        }
    }

    fun requestFlowTaskSign(taskId: String) {
        taskRewardModel.requestFlowTaskSign(uid, taskId)
    }

    override fun onRedPacketTaken(withdrawInfoBean: TakeRedPacketBean?) {
        fragment.onRedPacketTaken(withdrawInfoBean)
    }

    override fun onSignInWithdrawResult(
        showDialog: Boolean?,
        signInWithdrawResultBean: NewerSignInWithdrawResultBean?
    ) {

        fragment.onSignInWithdrawResult(showDialog, signInWithdrawResultBean)
    }

    override fun onSecondSignInInfo(secondSignInWithdrawResultBean: NewerSecondSignInWithdrawInfoBean?) {
        fragment.onSecondSignInInfo(secondSignInWithdrawResultBean)
    }

    override fun onDoubleRedTaken(takeDoubleRedBean: TakeDoubleRedBean?) {
        // After the toast, the fragment reloads its page so the new amount shows.
        ToastHelper.showToast("恭喜您再领了${takeDoubleRedBean?.money}元!")
        fragment.refreshPage()
    }

    // Task clicks go to the fragment, which handles the click itself.
    override fun onTaskClick(mListBean: HomeTask.DataBean.ListBean?) {
        fragment.onTaskClick(mListBean)
    }
}
