/*
 * Shows a food recognition result: the record's dish list in a vertical list and its picture. The
 * save/delete and back-to-scan actions go to a shared ResultRecordActions helper. initView builds
 * that helper from the record id, intent type and result model in the arguments. It must run
 * first, because createObserver and initData use the lateinit helper.
 */
package com.garrilix.smzs.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.adapter.ToolScanResultListAdapter
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.databinding.ToolFragmentFoodResultBinding

/**
 * 菜品识别结果页面 (104): the picture and the dishes with their calories.
 */
class ToolFoodResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentFoodResultBinding>() {

    companion object {
        fun newInstance(recordId: String, result: ToolScanResultModel, intentType: Int): ToolFoodResultFragment =
            ToolFoodResultFragment().withResult(recordId, result, intentType)
    }

    private lateinit var actions: ResultRecordActions
    private val listAdapter by lazy { ToolScanResultListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickProxy(ClickProxy())
        val args = requireArguments()
        // A missing intent type falls back to 1, and a missing record id to an empty string.
        actions = ResultRecordActions(this, args.getString("RECORD_ID", ""), args.getInt("INTENT_TYPE", 1))
        actions.model = args.getParcelable("SCAN_RESULT")
        mDatabind.foodList.layoutManager = LinearLayoutManager(context)
        mDatabind.foodList.adapter = listAdapter
        actions.setUpBars(mDatabind.translucentLayout, mDatabind.titleBar.titleBar)
    }

    override fun createObserver() {
        super.createObserver()
        actions.observe()
        // The button shows the save / delete label.
        mViewModel.saveButtonText.observe(viewLifecycleOwner) { mViewModel.data.value = it }
    }

    override fun initData() {
        // A result without a dish list shows an empty list rather than failing.
        listAdapter.setList(actions.model?.list ?: mutableListOf())
        actions.showImage(mDatabind.foodImage)
    }

    inner class ClickProxy {
        /**
         * The result text saves or deletes the record, and the action button returns to the
         * camera.
         */
        fun onResultTextClick() = actions.saveOrDelete()
        fun onActionButtonClick() = actions.backToScan()
    }
}
