/*
 * Builds the settings screen under a translucent status bar and wires its four actions: back
 * finishes the host activity, clear cache goes through ToolSettingViewModel, destroy account opens
 * LogOutFragment in BaseReplaceFragmentActivity, and recall auth shows RecallAuthDialog. initData
 * binds the view model and asks it to load the total cache, while createObserver observes nothing.
 */
package com.garrilix.aismjl.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import com.garrilix.aismjl.R
import com.garrilix.aismjl.databinding.ToolFragmentAiSettingBinding
import com.garrilix.aismjl.viewmodel.ToolSettingViewModel
import com.garrilix.common.destroy.LogOutFragment
import com.garrilix.common.destroy.RecallAuthDialog
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import unnamed.StatusBarUtils
import unnamed.ViewHeightUtils
import unnamed.onClick

class ToolAISettingFragment : BaseDbFragment<ToolSettingViewModel,ToolFragmentAiSettingBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // 设置状态栏透明并使布局延伸到状态栏
        StatusBarUtils.makeTranslucent(lifecycleActivity)

        // 动态设置状态栏透明占位View的高度为实际状态栏高度
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(lifecycleActivity)
        ViewHeightUtils.setHeight(mDatabind.flTranslucent, statusBarHeight)
        mDatabind.TitleBar.leftView.onClick {
            // Safe call: if the fragment has no activity, the tap does nothing.
            lifecycleActivity?.finish()
        }
        mDatabind.tvTitleClearCache.onClick {
            // requireContext throws if the fragment is detached when the tap arrives.
            mViewModel.clearTotalCache(requireContext())
        }
        mDatabind.tvTitleDestroyAccount.onClick {
            BaseReplaceFragmentActivity.start(LogOutFragment(),lifecycleActivity)
        }
        mDatabind.tvTitleRecallAuth.onClick {
            RecallAuthDialog.show(requireContext())
        }
    }

    override fun initData() {
        mDatabind.setViewModel(mViewModel)
        mViewModel.loadTotalCache(requireContext())
    }

    override fun layoutId(): Int {
        return R.layout.tool_fragment_ai_setting
    }

    override fun onResume() {
        super.onResume()
        // 设置沉浸式状态栏
        StatusBarUtils.applyStatusBarStyle(lifecycleActivity)
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
