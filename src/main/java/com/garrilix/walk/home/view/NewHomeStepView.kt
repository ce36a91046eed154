/*
 * Runs the home step list screen. It inflates the layout, gives a MultiTypeAdapter one binder per
 * row class, and asks the presenter for step data. Results come back through showData,
 * onHeaderTasksLoaded and onLoadFailed, which fill a shared items list that the adapter draws.
 * Four CountdownTimers tick every 1100 ms, lower counters inside those same row objects, and
 * redraw the changed rows. onCreateView must run first because it creates rootView and the adapter
 * and registers with EventBus. onDestroyView unregisters and cancels every timer.
 */
package com.garrilix.walk.home.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeShowListTitleEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.event.LoginConstants
import com.garrilix.common.event.SignShowClickEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.widget.PullRefreshLayout
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.garrilix.walk.home.view.binder.ATMTaskViewBinder
import com.garrilix.walk.home.view.binder.HomeImageTaskViewBinder
import com.garrilix.walk.home.view.binder.HomeLotteryViewBinder
import com.garrilix.walk.home.view.binder.HomeMeDividerViewBinder
import com.garrilix.walk.home.view.binder.HomeSingleImageViewBinder
import com.garrilix.walk.home.view.binder.HomeTaskCategoryTitleViewBinder
import com.garrilix.walk.home.view.binder.HomeTaskItemViewBinder
import com.garrilix.walk.home.view.binder.HomeToolImageViewBinder
import com.garrilix.walk.home.view.binder.NewHomeDoubleViewBinder
import com.garrilix.walk.home.view.binder.NewHomeSingleViewBinder
import com.garrilix.walk.home.view.binder.NewHomeTaskListViewBinder
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import com.garrilix.walk.home.view.binder.VideoTaskViewBinder
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.CountdownTimer
import com.garrilix.walk.widget.FloatingWidget
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.AnalyticsHelper
import unnamed.DebugLog
import unnamed.HomeCallback
import unnamed.HomeStepListener
import unnamed.HomeView
import unnamed.ParseUtils
import unnamed.SpUtils
import unnamed.ViewClickUtils

/**
 * Keeps the constructor arguments in private vals. The instance is passed to binders as their
 * HomeCallback and HomeView, and it serves as the pull-to-refresh listener.
 */
class NewHomeStepView(
    mContext: Activity,
    mPresenter: NewHomeStepPresenter,
    mListener: HomeStepListener
) : PullRefreshLayout.OnRefreshListener, HomeView, HomeCallback {

    /**
     * Second floating icon. showData attaches it only when cgpfrk_icon is non-empty and stops it
     * otherwise. Its click logs analytics and calls listener.onThousandsClick.
     */
    private var thousandsWidget: FloatingWidget? = null
    /**
     * onLoadFailed sets this to true. showData clears it. onResumeCheck clears it and reloads, so
     * a failed load is retried on the next resume.
     */
    private var needReload = false
    private var animationLayout: LinearLayout? = null
    private var emptyView: TextView? = null
    private var floatingWidget: FloatingWidget? = null
    private var adapter: MultiTypeAdapter? = null
    private var layoutManager: XLinearLayoutManager? = null
    private var recyclerView: RecyclerView? = null
    private var loadingBar: ProgressBar? = null
    /**
     * The header row from the latest successful showData. Sign events, onHeaderTasksLoaded and
     * getHomeUserInfo all read or change this same object, so changes appear in row 0.
     */
    private var userInfo: NewHomeMainUserInfo? = null
    private var rootView: RelativeLayout? = null
    private var refreshLayout: PullRefreshLayout? = null
    private val activity: Activity = mContext
    private val presenter: NewHomeStepPresenter = mPresenter
    private val listener: HomeStepListener = mListener
    private val TAG: String = "HomeStepView"
    /**
     * Backing list handed to the adapter by setItems. The timers change the beans inside it in
     * place, so an index here is also the adapter position passed to notifyItemChanged.
     */
    private val items = ArrayList<Any>()
    /**
     * Separate timers for video rows, task rows and header counters. otherTimer is never scheduled
     * here and is only cancelled in onDestroyView.
     */
    private val videoTimer = CountdownTimer()
    private val taskTimer = CountdownTimer()
    private val hbTimer = CountdownTimer()
    private val otherTimer = CountdownTimer()

    fun getRootView(): View? {
        return rootView
    }

    /**
     * Every 1100 ms it scans all rows. In each NewHomeMainUserInfo it lowers every task's times
     * that is above zero, and yundong_red_time if it is above zero, then redraws that row when
     * anything changed. Example: yundong_red_time 3 becomes 2, then 1, then 0, and after that it
     * stays at 0.
     */
    private fun startHbCountdown() {
        hbTimer.schedule(0, 1100) {
            if (adapter != null && items.isNotEmpty()) {
                val player = items;
                var isUpdate = false
                for (i in 0 until player.size) {
                    val itemBean = player[i];
                    if (itemBean is NewHomeMainUserInfo) {
                        // A null taskBeanList gives the range 0 until 0, so the task loop is
                        // skipped.
                        for (j in 0 until (itemBean.taskBeanList?.size ?: 0)) {
                            val task = itemBean.taskBeanList?.get(j)
                            if (task != null && task!!.times > 0) {
                                task.times--
                                isUpdate = true
                            }
                        }
                        // Missing data counts as 0, so nothing is lowered and no update is
                        // flagged.
                        val yundongRedTime = itemBean.data?.yundong_red_time ?: 0
                        if (yundongRedTime > 0) {
                            itemBean.data?.yundong_red_time = yundongRedTime - 1
                            isUpdate = true
                        }
                        if (isUpdate) {
                            adapter?.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run after rootView is inflated, because every findViewById goes through rootView. Each
     * register call ties a row class to the binder that draws it.
     */
    private fun initViews() {
        adapter = MultiTypeAdapter()
        adapter?.register(
            NewHomeMainUserInfo::class.java,
            NewMainStepItemViewBinder(activity, this)
        );
        adapter?.register(HomeSingleImageTask::class.java, HomeSingleImageViewBinder());
        adapter?.register(NewHomeSingleTask::class.java, NewHomeSingleViewBinder());
        // The double-task binder needs a FragmentActivity. For any other activity,
        // NewHomeDoubleTask rows have no registered binder.
        if (activity is FragmentActivity) {
            adapter?.register(NewHomeDoubleTask::class.java, NewHomeDoubleViewBinder(activity));
        }
        adapter?.register(HomeLotteryTask::class.java, HomeLotteryViewBinder())
        adapter?.register(HomeImageTask::class.java, HomeImageTaskViewBinder())
        // A refresh from the tool image row goes through onToolImageRefresh and requestRefresh to
        // listener.refreshTasks, not through the presenter.
        adapter?.register(HomeToolImageTask::class.java, HomeToolImageViewBinder {
            onToolImageRefresh()
        })
        adapter?.register(HomeMeDivider::class.java, HomeMeDividerViewBinder())
        adapter?.register(HomeTaskCategoryTitle::class.java, HomeTaskCategoryTitleViewBinder())
        adapter?.register(VideoTaskInfo::class.java, VideoTaskViewBinder())
        adapter?.register(ATMTaskInfo::class.java, ATMTaskViewBinder())
        adapter?.register(
            HomeTask.DataBean.ListBean::class.java,
            HomeTaskItemViewBinder(LoginConstants.FROM_HOME, this)
        )
        adapter?.register(HomeTask::class.java, NewHomeTaskListViewBinder(LoginConstants.FROM_HOME, this))
        recyclerView = rootView?.findViewById(R.id.recycler_view);
        emptyView = rootView?.findViewById(R.id.empty_view);
        loadingBar = rootView?.findViewById(R.id.loading_bar);
        refreshLayout = rootView?.findViewById(R.id.pull_refresh_layout)
        animationLayout = rootView?.findViewById(R.id.animationLay)

        layoutManager = XLinearLayoutManager(activity);
        layoutManager?.orientation = RecyclerView.VERTICAL
        recyclerView?.layoutManager = layoutManager;
        // With no item animator, the once-per-second notifyItemChanged calls redraw rows in place
        // instead of running RecyclerView's default change animation.
        recyclerView?.itemAnimator = null
        recyclerView?.adapter = adapter;
        emptyView?.setOnClickListener { v ->run{
            onEmptyViewClick(v)
        } }
        // Pull-to-refresh calls onRefresh on this object.
        refreshLayout?.setOnRefreshListener(this@NewHomeStepView)

        floatingWidget = rootView?.findViewById(R.id.floatingWidget)
        floatingWidget?.setOnClickListener { v-> run {
            onFloatingClick(v)
        } }

        animationLayout?.setOnClickListener { v->run{
            onCashClick(v)
        } }

        thousandsWidget = rootView?.findViewById(R.id.fw_thousands_yuan_pass)
        thousandsWidget?.let {
            // The click goes through ViewClickUtils so repeated taps are filtered. The analytics
            // value splits clicks by the isOld flag of the user data.
            ViewClickUtils.setOnAvoidDuplicateClickListener(it) {
                AnalyticsHelper.getInstance()
                    .onEvent(AppContext.context, "homepg_1000yuanicon_click")
                AnalyticsHelper.onEventValue(
                    AppContext.context, "1000yuan-icon-click",
                    "1000yuan-icon-click" + "-usertype",
                    if (AppConfig.instance.userData.isOld) "老用户数" else "新用户数"
                )
                listener.onThousandsClick()
            }
        }

    }

    /**
     * ClickThrottle gates the retry. onCreateView resets it, so the first tap after creation is
     * judged from a fresh state.
     */
    private fun onEmptyViewClick(view: View) {
        if (ClickThrottle.canClick()) {
            refreshAll()
        }
    }

    private fun hideLoadingBar() {
        loadingBar?.visibility = View.GONE
    }

    private fun onCashClick(view: View) {
        val intent = Intent(activity, CashRedEnvelopeActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Every 1100 ms it lowers countdown by one on each HomeTask.DataBean.ListBean row still above
     * zero and redraws only those rows. Example: countdown 2 becomes 1, then 0, and the row is
     * then left alone.
     */
    private fun startTaskTimer() {
        taskTimer.schedule(0, 1100) {
            if (adapter != null && items.isNotEmpty()) {
                items.let {
                    for (index in 0 until it.size) {
                        val item = it.get(index)
                        if (item is HomeTask.DataBean.ListBean) {
                            val bean = item as HomeTask.DataBean.ListBean
                            if (bean.countdown > 0) {
                                bean.countdown--
                                adapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * showData checks this before attaching floating widgets to the activity.
     */
    private fun isActivityFinished(): Boolean {
        return activity.isFinishing || activity.isDestroyed
    }

    /**
     * Same scheme as the task timer, applied to VideoTaskInfo rows through data.remain_time.
     */
    private fun startVideoTimer() {
        videoTimer.schedule(0, 1100) {
            if (adapter != null && items.isNotEmpty()) {
                items.let {
                    for (index in 0 until it.size) {
                        val item = it.get(index)
                        if (item is VideoTaskInfo) {
                            val bean = item as VideoTaskInfo
                            if (bean.data.remain_time > 0) {
                                bean.data.remain_time = bean.data.remain_time - 1;
                                adapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun hideEmptyView() {
        emptyView?.setVisibility(View.GONE)
    }

    private fun showEmptyView() {
        emptyView?.setVisibility(View.VISIBLE)
    }

    private fun onFloatingClick(view: View) {
        listener.openFloatingTask()
    }

    /**
     * Calls init, then loads the URL with Glide and falls back to the bundled mipmap on error.
     * After that it calls attach to the activity, sets gravity 8 and starts the widget.
     */
    private fun showThousandsIcon(imgUrl: String?) {
        thousandsWidget?.let { floatingWidget ->
            floatingWidget.init()
            Glide.with(AppContext.context)
                .load(imgUrl)
                .error(com.garrilix.walk.R.mipmap.home_float_thousands_pass) //加载出错的图片
                .into(floatingWidget)
            floatingWidget.attach(activity)
            floatingWidget.setGravity(8)
            floatingWidget.start()
        }
    }

    private fun onToolImageRefresh() {
        requestRefresh()
    }

    /**
     * Asks the listener to refresh; the presenter is not called on this path.
     */
    private fun requestRefresh() {
        listener.refreshTasks()
    }

    private fun onInitDone() {
    }

    /**
     * Posting queues the hide on the loading bar's message queue instead of running it at once.
     */
    private fun postHideLoading() {
        loadingBar?.post {
            hideLoadingBar()
        }
    }

    /**
     * The order matters: register for events, inflate with no parent, wire the views, then reset
     * the click throttle and load. onInitDone is empty, and runCatching ignores anything it
     * throws.
     */
    @SuppressLint("InflateParams")
    fun onCreateView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this);
        rootView =
            LayoutInflater.from(activity).inflate(R.layout.new_home_step_view, null) as RelativeLayout
        initViews()
        // Stores the flag 1 under KEY_TO_MAIN_ACTIVITY before the first load.
        SpUtils.putInt("KEY_TO_MAIN_ACTIVITY", 1)
        ClickThrottle.reset()
        loadData()
        runCatching {
            onInitDone()
        }
    }

    private fun loadData() {
        // Resets the shared position of the header binder to -1 before each load. onRefresh skips
        // this step.
        NewMainStepItemViewBinder.shared.resetPosition(-1)
        presenter.loadStepData()
    }

    /**
     * Reads the gold value saved in SpUtils and parses it with ParseUtils. Example: a stored "120"
     * sets gold to 120. It only updates when row 0 is a NewHomeMainUserInfo, and only redraws that
     * row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldUpdateEvent(goldUpdateEvent: GoldUpdateEvent?) {
        if (goldUpdateEvent != null) {
            if (items.isNotEmpty()) {
                val uinfo = items[0]
                if (uinfo is NewHomeMainUserInfo) {
                    val userInfo = uinfo as NewHomeMainUserInfo
                    userInfo.data?.gold = ParseUtils.toInt(SpUtils.getString("KEY_USER_GOLD", "0"))
                    adapter?.notifyItemChanged(0)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(guideEvent: HomeGuideEvent?) {
        if (guideEvent == null) return
        // 金币强制提现引导开始，滚动到顶部
        if (guideEvent.position == GuideMainUtils.positionOf(GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE)
            && guideEvent.status == HomeGuideEvent.Status.START
        ) {
            // Scrolls to the top when the start status arrives for the force-withdraw guide
            // position.
            recyclerView?.layoutManager?.scrollToPosition(0)
        }
    }

    /**
     * Posts TabConfigEvent and then reloads. Unlike loadData and refreshAll, it leaves the binder
     * position unchanged.
     */
    override fun onRefresh() {
        EventBus.getDefault().post(TabConfigEvent())
        presenter.loadStepData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignShowClickEvent(signShowClickEvent: SignShowClickEvent?) {
        if (signShowClickEvent != null) {
            // Takes the first header task whose type equals "signed". A null list or no match
            // gives null signData, which leads to the toast.
            val taskList = userInfo?.taskBeanList?.filter {
                TextUtils.equals(it?.type, "signed")
            }
            val signData = taskList?.getOrNull(0)?.sign_data
            // A today_finish of null counts as not finished, so the reward dialog is shown.
            if (signData != null && signData.today_finish != true) {
                listener.showSignReward(signData, true)
            } else {
                ToastHelper.show("今日签到已完成!")
            }
        }
    }

    override fun onSignTask(task: HomeSignTask) {
    }

    fun openTaskCenter() {
        listener.openRewardCenter()
    }

    fun onResumeCheck() {
        if (needReload) {
            needReload = false
            loadData()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showData(data: List<Any>?) {
        postHideLoading()
        needReload = false
        if (refreshLayout != null) {
            refreshLayout?.setRefreshing(false)
        }
        if (adapter != null) {
            if (data != null && data.isNotEmpty()) {
                if (data[0] == null || data[0] !is NewHomeMainUserInfo) {
                    showEmptyView()
                    return
                }
                // onHeaderTasksLoaded fills header tasks separately, so a new header without a
                // task list keeps the previous one.
                val oTaskItems = userInfo?.taskBeanList
                userInfo = (data[0]) as NewHomeMainUserInfo
                if (oTaskItems != null && userInfo?.taskBeanList == null) {
                    userInfo?.taskBeanList = oTaskItems
                }
                // This local userInfo is the data bean and hides the field. Later code uses
                // this.userInfo to reach the header object.
                val userInfo: NewHomeMainUserInfo.NewHomeMainUserInfoDataBean? = userInfo?.data
                if (userInfo == null) {
                    showEmptyView()
                    return
                }
                if (floatingWidget != null && !isActivityFinished()) {
                    // A non-empty pfhb_icon attaches and starts the floating widget with a
                    // fallback image. An empty one stops it.
                    val floatUrl = userInfo.pfhb_icon
                    DebugLog.d(TAG, "floatUrl = $floatUrl")
                    if (!TextUtils.isEmpty(floatUrl)) {
                        floatingWidget?.init()
                        Glide.with(AppContext.context)
                            .load(floatUrl)
                            .error(com.garrilix.walk.R.mipmap.home_icon_piao) //加载出错的图片
                            .into(floatingWidget!!)
                        floatingWidget?.attach(activity)
                        floatingWidget?.setGravity(8)
                        floatingWidget?.start()
                        DebugLog.d(TAG, "floatingWidget start ")
                    } else {
                        floatingWidget?.stop()
                        DebugLog.d(TAG, "floatingWidget stop ")
                    }
                }

                if (!isActivityFinished() && thousandsWidget != null) {
                    val thousandsUrl = userInfo.cgpfrk_icon
                    if (TextUtils.isEmpty(thousandsUrl)) {
                        thousandsWidget?.stop()
                    } else {
                        AnalyticsHelper.getInstance().onEvent(AppContext.context, "homepg_1000yuanicon_show")
                        // The icon is shown 800 ms later through rootView's queue. The show
                        // analytics event fires right away.
                        rootView?.postDelayed({
                            showThousandsIcon(thousandsUrl)
                        }, 800)
                    }
                }

                val findVideoTask = data?.find { it is VideoTaskInfo } as? VideoTaskInfo
                val remain_time = findVideoTask?.data?.remain_time ?: 0
                // The video timer starts only when some time remains. A remaining time
                // of 0 leaves it unstarted.
                if (remain_time > 0) {
                    startVideoTimer()
                }
                //倒计时逻辑
                for (i in 1 until data.size) {
                    // The loop starts at 1 because index 0 is the header row.
                    val item = data.get(i)
                    if (item is HomeTask.DataBean.ListBean) {
                        val task = (item as HomeTask.DataBean.ListBean)
                        if (task.countdown > 0) {
                            // One start is enough because the task timer scans every ListBean
                            // itself. The break prevents scheduling it again for later rows.
                            startTaskTimer();
                            break;
                        }
                    }
                }
                // True when any NewHomeSingleTask has a non-empty list. The value is posted for
                // subscribers to use.
                val baiyuanSignTask =
                    data.any { it -> it is NewHomeSingleTask && (it.data.list?.isNotEmpty() ?: false) }
                EventBus.getDefault().post(HomeShowListTitleEvent(baiyuanSignTask))
                animationLayout?.run {
                    visibility =
                        if (userInfo.isBaiyuan_guide) View.VISIBLE else View.GONE
                }
                hideEmptyView();
                // The list is cleared and refilled rather than replaced, so the adapter and the
                // timers keep the same list reference.
                items.clear();
                items.addAll(data)
                adapter?.setItems(items)
                adapter?.notifyDataSetChanged()
                //查看是否有运动红包
                if ((this.userInfo?.data?.yundong_red_time ?: 0) > 0) {
                    startHbCountdown()
                }
                return
            } else {
                // Null or empty data shows the empty view only if no rows are shown yet; otherwise
                // the old rows stay.
                if (adapter?.items?.isEmpty() == true) {
                    showEmptyView()
                }
            }
        }
    }

    override fun onSignReward(goldBean: GoldBean, msg: String) {
        // Passes the gold amount to the listener as a string.
        listener.showGoldDialog("" + goldBean.gold);
    }

    fun onPauseView() {

    }

    /**
     * Unregisters only when registered, so a second call does not fail on EventBus. It cancels all
     * four timers so no tick touches rows after teardown.
     */
    fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        taskTimer.cancel()
        videoTimer.cancel()
        hbTimer.cancel()
        otherTimer.cancel()
    }

    fun onResume() {

    }

    fun onRelease() {

    }

    override fun onHide() {
        listener.hideStep();
    }

    fun onShow() {

    }

    /**
     * Used by the empty-view retry. It hides the loading bar and the empty view, resets the binder
     * position, and reloads.
     */
    fun refreshAll() {
        postHideLoading()
        hideEmptyView()
        NewMainStepItemViewBinder.shared.resetPosition(-1)
        presenter.loadStepData()
    }

    override fun onError(errMsg: String) {
        DebugLog.d(TAG, "errMsg = $errMsg")
    }

    fun onAttachView() {

    }

    fun onSignInReward(data: SignRewardBean) {
        DebugLog.i("NewUserToAds ", "---签到获得奖励，金币弹窗---")
        listener.showGoldReward(data.gold, true)
    }

    /**
     * Marks the header as having loaded its tasks. A "signed" task triggers showSignReward with
     * false. The list is then stored in the header and row 0 redrawn, and any task with times
     * above zero starts the header countdown. When userInfo is null, the sign reward still shows
     * but the list is not kept.
     */
    fun onHeaderTasksLoaded(data: List<MainHeaderTaskBean?>?) {
        userInfo?.headTaskLoaded = true
        val taskList = data?.filter {
            TextUtils.equals(it?.type, "signed")
        }
        if (taskList?.isNotEmpty() == true) {
            val signData = taskList.get(0)?.sign_data
            listener.showSignReward(signData, false)
        }
        userInfo?.taskBeanList = data;
        userInfo?.taskBeanList?.let {
            adapter?.notifyItemChanged(0)
            var needCount = false
            for (index in 0 until it.size) {
                val time = it.get(index)?.times ?: 0
                if (time > 0) {
                    needCount = true
                    break
                }
            }
            if (needCount) {
                startHbCountdown()
            }
        }
    }

    override fun getHomeUserInfo(): NewHomeMainUserInfo? {
        return userInfo
    }

    fun getCurrentUserInfo(): NewHomeMainUserInfo? {
        return userInfo
    }

    fun onWithdrawInfo(data: HomeWithdrawMoneyInfo) {
        listener.showWithdrawInfo(data)
    }

    /**
     * Flags a reload for onResumeCheck and resets HomeActivity.mainTab to 0. It stops the refresh
     * spinner and shows the empty view only when no rows exist.
     */
    fun onLoadFailed(errMsg: String?) {
        DebugLog.i(TAG, errMsg)
        needReload = true
        postHideLoading()
        HomeActivity.mainTab = 0
        refreshLayout?.setRefreshing(false)
        if (adapter != null) {
            if (adapter?.items?.isEmpty() == true) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
        }
    }

    /** The header row draws the stored step count again. */
    fun updateStepCount() {
        adapter?.notifyItemChanged(0)
    }

    /**
     * Same as refreshAll.
     */
    fun refreshStepView() = refreshAll()

    /**
     * Stops only the first floating widget; thousandsWidget keeps running.
     */
    fun stopFloatingWidget() {
        floatingWidget?.stop()
    }

    /**
     * Passes the gold amount to the listener with false, whereas onSignInReward passes true.
     */
    fun onFlowReward(data: FlowRewardBean) {
        listener.showGoldReward(data.gold, false)
    }
}
