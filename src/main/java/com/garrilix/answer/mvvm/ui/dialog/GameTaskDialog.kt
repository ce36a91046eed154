/*
 * Shows a bottom sheet of tasks split into two tabs (binding.type 1 or 2), loaded through
 * AnswerHomeViewModel and cached per tab in viewModel.taskListMap. onCreate binds the layout, sets
 * up the list and observers, loads tab 1 and registers for login changes, and onDestroy
 * unregisters. A task button either dismisses the sheet and hands off to a listener, or sends a
 * redeem request. The redeem observer then patches the cache and the adapter row using the task,
 * position and tab saved at click time. doAfterShow and switchType use shouldReload and the
 * needLoad flags to decide whether a tab reloads or reuses its cache.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AnalyticsPages
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.LoginStateListener
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickThrottle
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AnalyticsHelper
import unnamed.ClickCallback2
import unnamed.LazyInitializer
import unnamed.SizeUtils

/**
 * 任务列表弹框
 */
@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    private val viewModel: AnswerHomeViewModel,
    private val goAnswerListener: LazyInitializer<Unit>,
    private val goAnswerWithdraw: LazyInitializer<Unit>, //答题赢提现
    private val takeSuccessListener: ClickCallback2<Boolean, Unit>,    // 参数 Boolean：true 代表没有待领取的任务
    private val goSignInListener: LazyInitializer<Unit>, // 签到
) : BottomPopupView(mContext), LoginStateListener {

    private var binding: DialogGameTaskBinding? = null
    private val gameTaskAdapterLazy by lazy { GameTaskAdapter() }
    /**
     * Consumed by doAfterShow. It starts true, so the first show also calls loadData.
     */
    private var shouldReload = true
    /**
     * Mark the other tab stale when its cached list had tasks at status 0 during doAfterShow.
     * switchType clears both flags when it reloads.
     */
    private var needLoadTypeOne = false
    private var needLoadTypeTwo = false

    // 当前点击的领取项
    private var currentTask: GameTaskBean.Result.TaskItemBean? = null
    /**
     * Stays -1 until a claim button is tapped. The redeem observer uses it to index both the cache
     * and the adapter.
     */
    private var currentPosition: Int = -1
    // 当前点击的领取项所在的 tab
    private var currentType: Int? = null

    private fun loadData() {
        viewModel.loadTaskList(binding?.type.toString())
    }

    override fun getImplLayoutId() = R.layout.dialog_game_task

    private fun getGameTaskAdapter(): GameTaskAdapter = gameTaskAdapterLazy

    override fun onCreate() {
        super.onCreate()

        // 绑定数据并设置点击监听
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let { binding ->
            binding.lifecycleOwner = this
            binding.type = 1   // 默认选中第一个 tab
            binding.viewModel = viewModel
            binding.clickProxy = TabClickProxy()

            binding.swipeRefresh.setOnRefreshListener {
                loadData()
                // 4秒后停止刷新动画
                binding.root.postDelayed({ binding.swipeRefresh.isRefreshing = false }, 4000)
            }
        }

        // RecyclerView 初始化
        initRecyclerView()

        // 观察viewModel数据并更新UI
        initDataObservers()
        // 初始化请求列表
        loadData()
        // Paired with unregister in onDestroy. While registered, login changes reload the current
        // tab.
        LoginStateListener.register(this)
    }

    private fun initRecyclerView() {
        binding?.recyclerView?.run {
            // 定义一个 LayoutManager，用来管理 item 的布局（竖向、横向、网格等）
            layoutManager = LinearLayoutManager(context)

            // item 间距 8dp
            addItemDecoration(LinearSpacingItemDecoration(SizeUtils.dp(8), 0, false))

            // 设置适配器
            adapter = getGameTaskAdapter()
        }

        // 设置item 子类点击事件
        getGameTaskAdapter().run {
            addChildClickViewIds(R.id.stv_btn)
            setOnItemChildClickListener { _, view, position ->
                if (!ClickThrottle.isAllowed()) return@setOnItemChildClickListener
                val data = getItem(position)
                when (view.id) {
                    R.id.stv_btn -> {
                        //点击不同的按钮的不同状态
                        when (data.status) {
                            0 -> { //去完成
                                // Types 2, 4 and 7 all go to answering, 8 goes to withdrawal and 1
                                // goes to sign-in. Any other type does nothing, and every handled
                                // type dismisses first.
                                when (data.type) {
                                    2 -> {
                                        dismiss()
                                        goAnswerListener.invoke()
                                    }

                                    4 -> { //去答题
                                        dismiss()
                                        goAnswerListener.invoke()
                                    }

                                    1 -> { //去签到
                                        dismiss()
                                        // Makes the next doAfterShow call reload the list, so the sign-in
                                        // result shows up.
                                        shouldReload = true
                                        goSignInListener.invoke()
                                    }

                                    7 -> {
                                        dismiss()
                                        goAnswerListener.invoke()
                                    }

                                    8 -> {//答题赢提现
                                        dismiss()
                                        goAnswerWithdraw.invoke()
                                    }
                                }
                            }

                            1 -> { //待领取
                                // 保存当前选中的任务
                                currentTask = getGameTaskAdapter().getItem(position)
                                // Position and tab are saved because the redeem result arrives
                                // later through redeemResult. By then the user may have switched
                                // tabs.
                                currentPosition = position
                                currentType = binding?.type
                                AnalyticsHelper.get().track(AnalyticsPages.gameTask, "cgtasklist_dlqbutton_click")
                                // 调用领取接口
                                viewModel.redeem(currentTask?.id.toString())
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initDataObservers() {
        // 观察list数据
        viewModel.taskListResult.observe(this) { apiResponse ->

            // 停止刷新动画并更新状态
            binding?.run {
                swipeRefresh.isRefreshing = false
                response = apiResponse
            }

            when (apiResponse.status) {
                Status.SUCCESS -> {
                    binding?.recyclerView?.visible()
                    val list = apiResponse.data?.taskList
                    // The list is cached under the tab selected when the response arrives.
                    // switchType reads this cache to skip a request.
                    viewModel.taskListMap[binding?.type] = list
                    getGameTaskAdapter().setList(apiResponse.data?.taskList)
                }

                // With a cached list for this tab, EMPTY keeps showing it. Without one, the list
                // view is left as it was.
                Status.EMPTY -> {
                    val list = viewModel.taskListMap[binding?.type]
                    if (!list.isNullOrEmpty()) {
                        getGameTaskAdapter().setList(list)
                        binding?.recyclerView?.visible()
                    }
                }

                else -> {}
            }
        }

        // 观察领取
        viewModel.redeemResult.observe(this) { response ->
            response?.let {
                //在当前本地数据修改
                currentTask?.status = 2
                // 同步更新 viewModel 中的数据 Map
                viewModel.taskListMap[currentType]?.get(currentPosition)?.status = 2
                //更新列表
                if (binding?.type == currentType) getGameTaskAdapter().setData(currentPosition, currentTask!!)
                // Clearing the consumed value keeps a later observer from replaying the same
                // reward, and the null is skipped by response?.let.
                viewModel.redeemResult.value = null
                ToastHelper.show("恭喜您领了${it.red}元")
                // Tasks still at status 1 pass false. With none left, true is passed after dismiss().
                getGameTaskAdapter().data.filter { item -> item.status == 1 }.takeIf { it.isNotEmpty() }
                    ?.let { takeSuccessListener.invoke(false) } ?: run {
                    // 没有待领取的任务，则关闭
                    dismiss()
                    takeSuccessListener.invoke(true)
                }
            }
        }
    }

    inner class TabClickProxy {
        // 点击选择签到
        fun clickSelectSign() {
            switchType(1)
        }

        // 点击选择答题
        fun clickSelectAnswer() {
            switchType(2)
        }
    }

    private fun switchType(newType: Int) {
        // Tapping the tab that is already selected does nothing.
        if (binding?.type == newType) return
        binding?.type = newType

        // A tab marked stale in doAfterShow reloads instead of using its cache. Both flags are cleared at
        // once.
        if (newType == 1 && needLoadTypeOne || newType == 2 && needLoadTypeTwo) {
            needLoadTypeOne = false
            needLoadTypeTwo = false
            loadData()
            return
        }

        // 检查是否有缓存数据
        val cacheList = viewModel.taskListMap[newType]  // 取缓存数据

        if (!cacheList.isNullOrEmpty()) {
            // 有缓存数据，直接更新列表并显示
            val cacheResult = ApiResponse.success(GameTaskBean.Result(cacheList))
            viewModel.taskListResult.value = cacheResult
        } else {
            // 没有缓存数据，隐藏列表并加载
            binding?.recyclerView?.gone()
            loadData()
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Any task still at status 0 in the shown tab makes every show reload that tab.
        val unDoneList = getGameTaskAdapter().data.filter { it.status == 0 }
        if (unDoneList.isNotEmpty()) {
            shouldReload = true
        }

        if (shouldReload) {
            shouldReload = false
            loadData()
        }

        // 先获取对侧 type
        val otherType = if (binding?.type == 1) 2 else 1
        // Only the other tab is marked here. It reloads lazily in switchType rather than now.
        if (viewModel.taskListMap.isNotEmpty()) {
            // 再从缓存 Map 里拿出那个列表
            val otherList = viewModel.taskListMap[otherType]
            // 看里面是否有任务状态为 0（未完成）
            if (otherList?.filter { it.status == 0 }?.isNotEmpty() == true) {
                // 有未完成的任务，就标记：缓存失效，需要重新拉数据
                if (otherType == 1) {
                    needLoadTypeOne = true
                } else {
                    needLoadTypeTwo = true
                }
            }
        }

    }

    override fun onLoginStateChanged() {
        // Reloads only the tab currently selected. The other tab's cache is left unchanged.
        loadData()
    }

    override fun onDestroy() {
        LoginStateListener.unregister(this)
        super.onDestroy()
    }
}
