package com.garrilix.walk.home.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.SignInHelper
import com.garrilix.common.bean.xyjb.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawResultBean
import com.garrilix.common.bean.xyjb.TakeRedPacketBean
import com.garrilix.common.event.LoginConstants
import com.garrilix.common.event.SwitchTabEvent
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.walk.home.model.HomeRequest
import com.garrilix.walk.home.model.HomeWithdrawResult
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.garrilix.walk.home.view.binder.HomeItemClickEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CountdownListener
import unnamed.GoldCallback
import unnamed.MainThreadHandler
import unnamed.SpUtils
import unnamed.ViewListener

/**
 * The walk home tab (HomeActivity tab 19, the main page): the step list its presenter and view draw, with the page's
 * answers to them: rewards are stored and shown, sign-in, the withdrawal bar below the list, the floating icons, and
 * the step counter, whose steps join today's count (KEY_FLOW_COUNT) while the page runs.
 */
class NewHomeStepFragment : Fragment(), ViewListener, GoldCallback {

    lateinit var presenter: NewHomeStepPresenter
        private set
    private var loadingView: ProgressBar? = null
    private var withdrawBar: TextView? = null
    private var withdrawInfo: HomeWithdrawMoneyInfo? = null
    private val newerSignRequest = HomeRequest()
    /** The signed day's withdrawal whose first pass was sent: its second pass follows once the first succeeded. */
    private var signWithdraw: NewerSignInWithdrawInfoBean? = null
    private var lastStepCount = -1L
    private val stepListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val total = event.values[0].toLong()
            val today = java.time.LocalDate.now().toString()
            val count = if (SpUtils.getString("KEY_FLOW_DAY", "") == today) SpUtils.getLong("KEY_FLOW_COUNT", 0L) else 0L
            if (lastStepCount in 0..total) {
                SpUtils.putLong("KEY_FLOW_COUNT", count + total - lastStepCount)
                SpUtils.putString("KEY_FLOW_DAY", today)
                presenter.updateStepCount()
            }
            lastStepCount = total
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }
    private val sensorManager get() = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sign-in's phone permission request must be registered before the page starts.
        SignInHelper.getInstance().registerPermissionLauncher(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter = NewHomeStepPresenter(requireActivity(), this, this, this)
        presenter.setCountdownListener(object : CountdownListener<Long> {
            // The list changes when the server's countdown ends: reload it then.
            override fun onCountdown(value: Long, code: Int) =
                MainThreadHandler.postDelayed({ if (view != null) refreshPage() }, value)
        })
        presenter.initView(savedInstanceState)
        EventBus.getDefault().register(this)
        val root = FrameLayout(requireContext())
        // The withdrawal bar sits below the list, so it covers none of the list's bottom views (领现金红包).
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        root.addView(column, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        column.addView(presenter.getContentView(), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        withdrawBar = TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            setPadding(0, 32, 0, 32)
            setBackgroundColor(0xFFE53935.toInt())
            setTextColor(0xFFFFFFFF.toInt())
            visibility = View.GONE
            setOnClickListener { withdraw() }
        }
        column.addView(withdrawBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        loadingView = ProgressBar(requireContext()).apply { visibility = View.GONE }
        root.addView(loadingView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        presenter.loadInitData()
        bindDevice()
        return root
    }

    @SuppressLint("HardwareIds")
    private fun bindDevice() {
        val did = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID) ?: return
        presenter.bindDeviceId(did)
        presenter.bindDevice(did)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        presenter.hideLoading()
        presenter.startTimer()
        lastStepCount = -1L
        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
            ?.let { sensorManager.registerListener(stepListener, it, SensorManager.SENSOR_DELAY_NORMAL) }
    }

    override fun onPause() {
        sensorManager.unregisterListener(stepListener)
        presenter.stopTimer()
        super.onPause()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        presenter.releaseView()
        super.onDestroyView()
    }

    // ---- What the presenter calls ----

    fun onHeaderLoaded() {
        presenter.loadWithdrawInfo()
    }

    fun hideLoadingView() = setLoading(0)

    fun hideLoadingView2() = setLoading(0)

    /** 0 hides the page's progress, anything else shows it. */
    fun setLoading(loading: Int) {
        loadingView?.visibility = if (loading == 0) View.GONE else View.VISIBLE
    }

    /** The answer of a withdrawal: a first pass is paid and its order reported; a refusal was toasted already. */
    fun showWithdrawError(ok: Boolean, result: WithdrawResult?) {
        setLoading(0)
        if (!ok || result == null) return
        val order = result as? HomeWithdrawResult
        if (result.prepay == "1" && order != null) presenter.submitWithdrawResult(order.orderId, order.withdrawNo)
    }

    fun onSignInWithdrawResult(showDialog: Boolean?, bean: NewerSignInWithdrawResultBean?) {
        val firstPass = signWithdraw.also { signWithdraw = null }
        if (showDialog == true && firstPass != null) return submitSignWithdraw(firstPass, "2")
        setLoading(0)
        if (showDialog == true && bean != null) {
            ToastHelper.show("${bean.money}元已提现到支付宝")
            refreshPage()
        }
    }

    fun onRedPacketTaken(bean: TakeRedPacketBean?) {
        ToastHelper.show("恭喜获得${bean?.money}元红包")
        refreshPage()
    }

    /** The withdrawal a signed day opened: its first pass goes out at once, the second once the first succeeded. */
    fun onSecondSignInInfo(bean: NewerSecondSignInWithdrawInfoBean?) {
        val info = bean?.tx_daata ?: return
        setLoading(1)
        signWithdraw = info
        submitSignWithdraw(info, "1")
    }

    private fun submitSignWithdraw(info: NewerSignInWithdrawInfoBean, pass: String) =
        presenter.submitWithdraw(info.money ?: "0", info.type ?: "", info.withdraw_id?.toString() ?: "", pass)

    /** Reloads the list and the user's gold. */
    fun refreshPage() {
        presenter.getStepView().refreshAll()
        presenter.refreshPage()
    }

    fun onTaskClick(bean: HomeTask.DataBean.ListBean?) {
        if (bean == null) return
        if (bean.type == 1) presenter.receiveSecondaryTask(bean.id) else presenter.receivePrimaryTask(bean.id)
    }

    // ---- ViewListener (what the list asks of the page) ----

    override fun onThousandsClick() {
        EventBus.getDefault().post(SwitchTabEvent(TabBean(19, "首页"), TabBean(22, "赢千元")))
    }

    override fun openFloatingTask() {
        presenter.requestFlowTaskSign("pfhb")
    }

    /** After today's sign: the list reloads (its gold and header tasks with it). */
    override fun openRewardCenter() {
        presenter.getStepView().refreshAll()
    }

    override fun refreshTasks() {
        presenter.loadTaskList()
    }

    override fun hideStep() {
        presenter.getStepView().stopFloatingWidget()
    }

    /** Tapped: today's sign of the header. Loaded while today is not signed: the newer 7-day sign-in opens. */
    override fun showSignReward(signData: MainHeaderTaskBean.SignData?, fromClick: Boolean) {
        if (signData == null || signData.today_finish == true) return
        if (fromClick) presenter.refreshSign() else openNewerSignIn()
    }

    private fun openNewerSignIn() {
        newerSignRequest.post<NewerSevenSignInBean>("newer_sign_info", emptyMap(), NewerSevenSignInBean::class.java, {}) { bean ->
            if (bean == null || view == null) return@post
            SignInHelper.getInstance().showSignInDialog(activity, this, bean, true) { if (it == 1) refreshPage() }
        }
    }

    override fun showGoldDialog(gold: String) {
        ToastHelper.show("恭喜获得${gold}金币")
    }

    override fun showGoldReward(gold: Int, fromSignIn: Boolean) {
        ToastHelper.show(if (fromSignIn) "签到成功，获得${gold}金币" else "恭喜获得${gold}金币")
        presenter.refreshPage()
    }

    override fun showWithdrawInfo(info: HomeWithdrawMoneyInfo) {
        withdrawInfo = info
        withdrawBar?.text = "可提现${info.money}元，立即提现"
        withdrawBar?.visibility = if (info.money.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun withdraw() {
        val money = withdrawInfo?.money ?: return
        setLoading(1)
        presenter.requestWithdraw("2", "1", "", money, "", "home")
    }

    // ---- GoldCallback: a reward's gold is stored and shown ----

    override fun onGoldReceived(bean: GoldBean?, message: String?) {
        if (bean == null) return
        SpUtils.putString("KEY_USER_GOLD", "${bean.user_gold}")
        EventBus.getDefault().post(GoldUpdateEvent())
        ToastHelper.show("恭喜获得${bean.gold}金币")
        if (bean.type == 0 || bean.type == 1) presenter.getStepView().refreshAll()
    }

    override fun onError(message: String?) {
        if (!message.isNullOrEmpty()) ToastHelper.show(message)
    }

    // ---- Taps in the list and answers posted by the presenter ----

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeItemClick(event: HomeItemClickEvent) {
        when (event.action) {
            HomeItemClickEvent.TASK -> (event.item as? HomeTask.DataBean.ListBean)?.let { presenter.clickTask(it) }
            HomeItemClickEvent.FLOW -> presenter.requestFlowReward(((event.item as? Long) ?: 0L).toInt())
            HomeItemClickEvent.HEADER_TASK -> playRewardVideo { presenter.requestEcpm(it) }
            HomeItemClickEvent.VIDEO -> playRewardVideo { presenter.loadWithdrawCoin() }
            HomeItemClickEvent.GOLD -> presenter.loadGoldInfo()
            HomeItemClickEvent.SIGN_DAY -> (event.item as? NewHomeSingleTask)?.let { signNextDay(it) }
        }
    }

    /** Plays a reward video (the header's red envelope, the video row); watched to its end, [done] gets the ad's eCPM. */
    private fun playRewardVideo(done: (String) -> Unit) {
        val ad = AdPresenter.create(activity)
        ad.setListener(object : AdPresenter.RewardVideoListener {
            override fun onAdClose(rewarded: Boolean) {
                if (rewarded) done(ad.ecpm)
            }
        })
        ad.show(0, activity)
    }

    /** Signs the first day of the hundred-yuan sign-in not signed yet. */
    private fun signNextDay(task: NewHomeSingleTask) {
        val day = task.data.list?.firstOrNull { (it as? Map<*, *>)?.get("signed") != true }
            ?.let { (it as Map<*, *>)["day"] } ?: return
        presenter.signIn((day as? Number)?.toInt()?.toString() ?: day.toString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWithdrawEvent(event: WithdrawEvent) {
        if (event.type == LoginConstants.WALLET_AD_POSITION) return // the wallet page's video, not a withdrawal's result
        if (event.result) {
            ToastHelper.show("提现成功")
            presenter.loadWithdrawInfo()
            presenter.refreshPage()
        } else {
            ToastHelper.show(event.message)
        }
    }
}
