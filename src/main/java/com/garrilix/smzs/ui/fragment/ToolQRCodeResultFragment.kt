/*
 * Shows the decoded text of a scanned QR code. Both the title bar's back arrow and the page's
 * button finish the host activity, and no record actions are set up here.
 */
package com.garrilix.smzs.ui.fragment

import android.os.Bundle
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.databinding.ToolFragmentQrCodeResultBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import unnamed.StatusBarUtils

/**
 * 二维码识别结果页面 (102): the decoded content; the button goes back to scanning.
 */
class ToolQRCodeResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentQrCodeResultBinding>() {

    companion object {
        fun newInstance(result: ToolScanResultModel): ToolQRCodeResultFragment =
            ToolQRCodeResultFragment().withResult(result.recordId ?: "", result, 1)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())
        StatusBarUtils.setTranslucent(mActivity)
        val result: ToolScanResultModel? = arguments?.getParcelable("SCAN_RESULT")
        // resultText is an alias of contentLiveData, which the layout binds; a result without text
        // shows empty.
        mViewModel.resultText.value = result?.text ?: ""
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                lifecycleActivity?.finish()
            }
        })
    }

    inner class ProxyClick {
        fun onBackClick() {
            lifecycleActivity?.finish()
        }
    }
}
