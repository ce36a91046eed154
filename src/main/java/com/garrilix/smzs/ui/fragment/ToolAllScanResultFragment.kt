/*
 * A result page that shows a recognised picture and the list of things found in it. Record
 * handling is handed to ResultRecordActions. initView builds that object from the arguments set by
 * newInstance, and createObserver and initData use it afterwards, so this order is required. The
 * binding's handler passes its two clicks on to the same object.
 */
package com.garrilix.smzs.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.adapter.ToolScanResultListAdapter
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.databinding.ToolFragmentAllScanResultBinding

/**
 * 全能识别结果页面 (108, 112): the picture and the things found in it.
 */
class ToolAllScanResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentAllScanResultBinding>() {

    companion object {
        fun newInstance(recordId: String, result: ToolScanResultModel, intentType: Int): ToolAllScanResultFragment =
            ToolAllScanResultFragment().withResult(recordId, result, intentType)
    }

    /**
     * Built in initView; createObserver, initData and the handler must not run before it exists.
     */
    private lateinit var actions: ResultRecordActions
    private val listAdapter by lazy { ToolScanResultListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setHandler(ScanResultHandler())
        val args = requireArguments()
        // Missing arguments give an empty record id and intentType 1. With an empty id,
        // saveOrDelete only shows the not-supported toast.
        actions = ResultRecordActions(this, args.getString("RECORD_ID", ""), args.getInt("INTENT_TYPE", 1))
        actions.model = args.getParcelable("SCAN_RESULT")
        mDatabind.rvFood.layoutManager = LinearLayoutManager(context)
        mDatabind.rvFood.adapter = listAdapter
        actions.setUpBars(mDatabind.flTranslucent, mDatabind.titleBar.titleBar)
    }

    override fun createObserver() {
        super.createObserver()
        actions.observe()
        // Copies the save or delete label that actions.observe sets into resultText on each
        // change.
        mViewModel.saveButtonText.observe(viewLifecycleOwner) { mViewModel.resultText.value = it }
    }

    override fun initData() {
        // With no model or no list, the adapter gets an empty list.
        listAdapter.setList(actions.model?.list ?: mutableListOf())
        actions.showImage(mDatabind.ivFood)
    }

    inner class ScanResultHandler {
        fun onResultClick() = actions.saveOrDelete()
        fun onActionClick() = actions.backToScan()
    }
}
