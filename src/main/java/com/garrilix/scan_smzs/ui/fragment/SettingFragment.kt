/*
 * Shows a settings screen as a list and routes taps on its items by item type to a screen, a
 * dialog, a cache clear or a web page. initView sets up the status bar, list and clicks, and
 * initData starts loading the cache size and then the settings. Two observed view model values
 * feed the same adapter data. The settings result replaces the whole list and fills in the cache
 * item, while later cache-size updates change only that row. A refresh reloads the settings alone.
 */
package com.garrilix.scan_smzs.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.bean.smzs.SettingBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.destroy.LogOutFragment
import com.garrilix.common.destroy.RecallAuthDialog
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.LoginStateListener
import com.garrilix.common.network.Status
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.scan_smzs.ui.adapter.SettingAdapter
import com.garrilix.scan_smzs.viewmodel.SettingViewModel
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentSettingBinding
import com.garrilix.walk.home.activity.AboutActivity
import unnamed.DensityUtils
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.ViewClickUtils
import unnamed.ViewHeightUtils

class SettingFragment : BaseDbFragment<SettingViewModel, FragmentSettingBinding>(), LoginStateListener {
    /**
     * Stores the last response data whenever it is non-null, whatever the status, but only a
     * SUCCESS status pushes it into the list.
     */
    private var settingBean: SettingBean? = null
    /**
     * One adapter instance is created on first use and shared by the list setup, the click handler
     * and both update paths.
     */
    private val settingAdapterLazy by lazy { SettingAdapter() }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        mViewModel.settingResult.observe(this) { response ->
            handleSettingResult(response)
        }
        mViewModel.cacheSize.observe(this) { cacheSize ->
            updateCacheItem(cacheSize)
        }
    }

    override fun initData() {
        mDatabind.setProxy(this)
        // The cache size is requested before the settings. If it arrives first,
        // handleSettingResult reads it from cacheSize.value. If it arrives later, updateCacheItem
        // patches the row that is already shown.
        mViewModel.loadCacheSize(requireContext())
        loadData()

    }

    /**
     * 加载设置数据
     */
    private fun loadData() {
        mViewModel.loadSettings()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        initRecyclerView()
        initEvent()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_setting
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils.updateStatusBar(lifecycleActivity)
    }

    /**
     * 设置适配器
     */
    private fun getSettingAdapter(): SettingAdapter {
        return settingAdapterLazy
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        mDatabind.recyclerView.apply {
            layoutManager = LinearLayoutManager(lifecycleActivity)
            itemAnimator = null // 禁用默认动画
            addItemDecoration(
                LinearSpacingItemDecoration(
                    DensityUtils.dp2px(0.5f),
                    resources?.getColor(R.color.color_E8E8E8)!!,
                    false
                )
            )
            adapter = getSettingAdapter()
        }
    }

    /**
     * Before the settings list has loaded there is no type-7 item, so nothing changes here. The
     * value is picked up when the list is built.
     */
    private fun updateCacheItem(cacheSize: String) {
        if (isStateDestroyed) {
            return
        }
        // 获取缓存项的 index
        val cacheIndex = getSettingAdapter().data.filter {
            it.type == 7
        }
        if (cacheIndex.isNotEmpty()) {
            // With data [type 3, type 7, type 6], the filter finds the type-7 item and index is 1,
            // so only row 1 gets the new text and is rebound.
            val index = getSettingAdapter().data.indexOf(cacheIndex[0])
            getSettingAdapter().data[index].content = cacheSize
            getSettingAdapter().notifyItemChanged(index)
        }
    }

    /**
     * 状态栏透明并设置占位高度
     */
    private fun initStatusBar() {
        StatusBarUtils.setTranslucent(lifecycleActivity)
        ViewHeightUtils.setViewHeight(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(lifecycleActivity))
    }

    /**
     * 设置点击事件
     */
    private fun initEvent() {
        getSettingAdapter().setOnItemClickListener(::onItemClick)
        ViewClickUtils.setOnClick(mDatabind.TitleBar.leftView) { lifecycleActivity?.finish() }
    }

    /**
     * 设置点击事件
     * @param adapter
     * @param view
     * @param position
     */
    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val itemData = getSettingAdapter().getItem(position)
        // Type 3 opens the about screen, 6 opens the logout fragment, 7 clears the cache and 8
        // shows the revoke-authorization dialog. Any other type opens its url in the web view.
        when (itemData.type) {
            3 -> startActivity(Intent(context, AboutActivity::class.java))
            6 -> {
                // **注销登录**
                BaseReplaceFragmentActivity.replaceFragmentObj(fragment = LogOutFragment(), activity = lifecycleActivity)
            }

            7 -> {
                // **清除缓存**
                lifecycleActivity?.let {
                    // The cache is cleared only while an activity is attached. If there is none,
                    // the tap does nothing.
                    mViewModel.clearCache(it)
                }
            }

            8 -> {
                // **撤回授权**
                RecallAuthDialog.show(requireContext())
            }

            else -> {
                // A null or empty url shows a toast and opens nothing.
                if (TextUtils.isEmpty(itemData.url)) {
                    // **做一个没有跳转链接的提示**
                    ToastHelper.showToast("暂无链接")
                    return
                }
                // The url, the fixed task value "H5" and the item title go to WebViewActivity as
                // bundle extras.
                val intent = Intent(context, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("Url", itemData.url)
                bundle.putString("Task", "H5")
                bundle.putString("Title", itemData.title)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

    }

    /**
     * 处理设置结果
     * @param response ApiResponse<SettingBean>
     */
    private fun handleSettingResult(response: ApiResponse<SettingBean>?) {
        // The binding receives every response, even a null one, before the destroyed check runs.
        mDatabind.response = response
        if (isStateDestroyed) return
        // A null response or null data leaves the list and settingBean unchanged.
        if (response?.data != null) {
            this.settingBean = response.data
            when (response.status) {
                Status.SUCCESS -> {
                    settingBean?.list_set?.forEachIndexed { index, listSet ->
                        when (listSet.type) {
                            6 -> {
                                // The logout item always shows this fixed text, whatever the
                                // server sent. Its url is saved under a fixed preference key, and
                                // an empty string is stored when the url is null.
                                settingBean?.list_set?.get(index)?.content = "注销后无法恢复"
                                val url = listSet.url ?: ""
                                SpUtils.put("注销", url)
                            }

                            // Each load sets the cache item to the last known cache size, or
                            // "0MB" if none has arrived yet.
                            7 -> {
                                settingBean?.list_set?.get(index)?.content = mViewModel.cacheSize.value ?: "0MB"
                            }
                        }
                    }
                    // setList replaces the adapter's whole list with the edited server list.
                    getSettingAdapter().setList(settingBean?.list_set)
                }

                else -> {}
            }

        }

    }

    override fun onRefresh() {
        // Only the settings are fetched again. The cache row is refilled from the cache size
        // already held in the view model.
        loadData()
    }
}
