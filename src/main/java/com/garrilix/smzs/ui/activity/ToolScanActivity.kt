/*
 * An activity tied to ToolScanViewModel and the ToolActivityScanBinding layout through
 * BaseDbActivity, whose only own setup step is having StatusBarUtils configure the status bar.
 */
package com.garrilix.smzs.ui.activity

import android.os.Bundle
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.smzs.viewmodel.ToolScanViewModel
import com.garrilix.tool.scan.databinding.ToolActivityScanBinding
import unnamed.StatusBarUtils

class ToolScanActivity : BaseDbActivity<ToolScanViewModel, ToolActivityScanBinding>() {
    /**
     * 初始化视图的方法
     * @param savedInstanceState Bundle?类型参数，保存活动状态
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 设置状态栏样式
        StatusBarUtils.initStatusBar(this)
    }
}
