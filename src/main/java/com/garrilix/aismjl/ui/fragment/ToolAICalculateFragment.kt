/*
 * Shows a one-column list of calculate types and opens ToolScanFragment inside
 * BaseReplaceFragmentActivity, either from a tapped list item or from the two ScanNavigator
 * actions bound to the layout. All three entry points share the "goToScanPage" throttle key and
 * launch through resultLauncher, so initView must register it before any of them runs. Each return
 * from that activity raises a persisted counter that calls mViewModel.showAd once it reaches
 * home_per_chapin. The type list is requested in initData and reaches the adapter through the
 * typeList observer.
 */
package com.garrilix.aismjl.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.aismjl.databinding.ToolFragmentAiCalculateBinding
import com.garrilix.aismjl.ui.adapter.ToolCalculateAdapter
import com.garrilix.aismjl.viewmodel.ToolCalculateViewModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.ui.fragment.ToolScanFragment
import unnamed.AppConfig
import unnamed.DelayedTask
import unnamed.MainThreadHandler
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.ViewHeightUtils

class ToolAICalculateFragment :
    BaseDbFragment<ToolCalculateViewModel, ToolFragmentAiCalculateBinding>() {

    /**
     * Built on first access in initRecyclerView; the typeList observer refills this same instance.
     */
    private val calculateAdapter by lazy { ToolCalculateAdapter() }
    
    /**
     * Assigned in initView; a navigation before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickProxy(ScanNavigator())
        
        // 根据状态栏高度设置透明占位布局高度
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(mActivity)
        ViewHeightUtils.setHeight(mDatabind.flTranslucent, statusBarHeight)
        initRecyclerView()
        
        // 初始化 ActivityResultLauncher
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            MainThreadHandler.postDelayed(object : DelayedTask { override fun run() {
                val chapinConfig = AppConfig.config.home_per_chapin
                // 每次从扫描页返回都计数，达到配置次数时展示广告并重置计数
                val current = SpUtils.getInt("tool_back_from_scan_count", 0) + 1
                SpUtils.putInt("tool_back_from_scan_count", current)
                // With home_per_chapin 3, the first two returns store 1 and 2, and the third
                // stores 3, matches, resets to 0 and shows the ad; a value of 0 or less keeps
                // counting but never shows it.
                if (chapinConfig > 0 && current == chapinConfig) {
                    SpUtils.putInt("tool_back_from_scan_count", 0)
                    mViewModel.showAd(requireActivity(), 10024)
                }
            } }, 200)
        }
    }

    override fun initData() {
        mViewModel.requestMain()
    }

    override fun createObserver() {
        super.createObserver()
        // Bound to viewLifecycleOwner so updates stop once the view is destroyed; each emission
        // replaces the whole adapter list.
        mViewModel.typeList.observe(viewLifecycleOwner){ typeList ->
            calculateAdapter.setList(typeList)
        }
    }

    private fun initRecyclerView(){
        mDatabind.rvCalculate.setupRecyclerView(
            GridLayoutManager(context, 1),
            calculateAdapter,
            false
        )

        // Uses the same 800 ms "goToScanPage" key as ScanNavigator, so item taps and navigator
        // actions are throttled together.
        calculateAdapter.setOnItemClickListener{ _, _, position ->
            if(!ClickThrottle.isClickable("goToScanPage", 800)){
                return@setOnItemClickListener
            }
            // 转换为ToolScanMainModel.Result.Type.MyList类型
            val item = calculateAdapter.data[position] as ToolScanMainModel.Result.Type.MyList
            val scanFragment = ToolScanFragment.newInstance(
                item.id,
                item,
                mViewModel.typeData.value,
            )
            BaseReplaceFragmentActivity.start(scanFragment,lifecycleActivity,resultLauncher)
        }
    }

    override fun onResume() {
        super.onResume()
        // 设置沉浸式状态栏
        StatusBarUtils.applyStatusBarStyle(mActivity)
        // Only a switch value of exactly 1 loads the ad and shows it in contentContainer, and this
        // repeats on every resume.
        if (AppConfig.config.smjljishu_switch == 1) {
            val adPresenter = AdPresenter2.getInstance(mActivity)
            adPresenter.loadAd(false, "计数页面","")
            adPresenter.showAd(lifecycleActivity, mDatabind.contentContainer)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 导航事件处理类
     */
    inner class ScanNavigator {

        /**
         * 跳转到拍照扫描页面
         */
        fun navigateToScan() {
            if(!ClickThrottle.isClickable("goToScanPage", 800)){
                return
            }
            // Passes the first myLists entry, or null when typeData or myLists is null; the only
            // difference from navigateToScanFromList is the fourth argument, true here.
            val scanFragment = ToolScanFragment.newInstance(
                -1,
                mViewModel.typeData.value?.myLists?.get(0),
                mViewModel.typeData.value,
                true,
                mViewModel.isFinished,
                true,
            )
            BaseReplaceFragmentActivity.start(scanFragment,lifecycleActivity,resultLauncher)
        }

        fun navigateToScanFromList(){
            if(!ClickThrottle.isClickable("goToScanPage", 800)){
                return
            }
            val scanFragment = ToolScanFragment.newInstance(
                -1,
                mViewModel.typeData.value?.myLists?.get(0),
                mViewModel.typeData.value,
                false,
                mViewModel.isFinished,
                true,
            )
            BaseReplaceFragmentActivity.start(scanFragment,lifecycleActivity,resultLauncher)
        }


    }

}
