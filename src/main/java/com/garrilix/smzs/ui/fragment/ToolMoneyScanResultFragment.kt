/*
 * Shows a currency recognition result: the recognised note's name, currency code, denomination and
 * year, plus its picture. The money result is its own type, so initView wraps its record id and
 * image url into a ToolScanResultModel of kind 113. This lets the shared ResultRecordActions
 * helper save, delete and show the picture as it does for the other kinds.
 */
package com.garrilix.smzs.ui.fragment

import android.os.Bundle
import com.garrilix.common.model.scan.ToolMoneyResultModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.databinding.ToolFragmentMoneyScanResultBinding

/**
 * 货币识别结果页面 (113): the currency, its code, denomination and year.
 */
class ToolMoneyScanResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentMoneyScanResultBinding>() {

    companion object {
        fun newInstance(recordId: String, result: ToolMoneyResultModel.Result, intentType: Int): ToolMoneyScanResultFragment =
            ToolMoneyScanResultFragment().withResult(recordId, result, intentType)
    }

    private lateinit var actions: ResultRecordActions
    private var result: ToolMoneyResultModel.Result? = null

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setHandler(ClickHandler())
        val args = requireArguments()
        val recordId = args.getString("RECORD_ID", "")
        result = args.getParcelable("SCAN_RESULT")
        actions = ResultRecordActions(this, recordId, args.getInt("INTENT_TYPE", 1))
        actions.model = ToolScanResultModel(record_id = recordId, image_url = result?.imgUrl, type = 113)
        actions.setUpBars(mDatabind.flTranslucent, mDatabind.titleBar.titleBar)
    }

    override fun createObserver() {
        super.createObserver()
        actions.observe()
    }

    override fun initData() {
        val money = result?.list
        // Each missing field shows as an empty text.
        mViewModel.descriptionText.value = money?.name ?: ""
        mViewModel.subtitleText.value = money?.currencyCode ?: ""
        mViewModel.valueText.value = money?.currencyDenomination ?: ""
        // The year gets the 年 suffix only when present, so "2019" shows as "2019年" and a missing
        // or empty year shows nothing.
        mViewModel.noteText.value = if (money?.year.isNullOrEmpty()) "" else "${money?.year}年"
        actions.showImage(mDatabind.ivFood)
    }

    inner class ClickHandler {
        fun onSave() = actions.saveOrDelete()
        fun onConfirm() = actions.backToScan()
    }
}
