/*
 * Settings screen built on a data-binding base fragment: it binds its view model into the layout,
 * asks it for the total cache size, and wires the title-bar back, clear-cache, destroy-account and
 * recall-auth clicks. During view setup the status bar is made translucent, with a spacer sized to
 * its height, and it is restored on each resume.
 */
package com.garrilix.smzs.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle

import com.garrilix.common.destroy.LogOutFragment
import com.garrilix.common.destroy.RecallAuthDialog
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.R
import com.garrilix.smzs.databinding.ToolFragmentSettingBinding
import com.garrilix.smzs.viewmodel.ToolSettingViewModel

import unnamed.StatusBarUtils
import unnamed.ViewHeightUtils
import unnamed.onClick

class ToolSettingFragment : BaseDbFragment<ToolSettingViewModel, ToolFragmentSettingBinding>() {

    /**
     * Makes the status bar translucent and gives flTranslucent the status bar's height, so the
     * layout content sits below the bar.
     */
    private fun applyStatusBarPadding() {
        StatusBarUtils.setTranslucentStatusBar(lifecycleActivity)
        ViewHeightUtils.setViewHeight(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(lifecycleActivity))
    }

    private fun initClickListeners() {
        mDatabind.TitleBar.leftView.onClick {
            lifecycleActivity?.finish()
        }
        mDatabind.tvTitleClearCache.onClick {//清理缓存
            mViewModel.clearTotalCache(requireContext())
        }
        mDatabind.tvTitleDestroyAccount.onClick {
            BaseReplaceFragmentActivity.start(LogOutFragment(), lifecycleActivity)
        }
        mDatabind.tvTitleRecallAuth.onClick {
            RecallAuthDialog.show(requireContext())
        }


    }

    /**
     * Sets the binding's view model before requesting the cache size, so the layout can show what
     * getTotalCache produces.
     */
    override fun initData() {
        mDatabind.viewModel = mViewModel
        mViewModel.getTotalCache(requireContext())
    }

    override fun initView(savedInstanceState: Bundle?) {
        applyStatusBarPadding()
        initClickListeners()
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {}



    override fun layoutId() = R.layout.tool_fragment_setting
    override fun onResume() {
        super.onResume()
        StatusBarUtils.restoreStatusBar(lifecycleActivity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
