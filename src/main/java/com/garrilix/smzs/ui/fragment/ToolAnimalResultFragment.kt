/*
 * Shows one plant or animal recognition result. newInstance packs the record id, the result, the
 * intent kind and a title label into the arguments. initView rebuilds a ResultRecordActions from
 * those arguments and fills the list and the title. The handler's two clicks then go to that
 * helper, which saves or deletes the record or returns to scanning.
 */
package com.garrilix.smzs.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.adapter.ToolScanResultListAdapter
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.databinding.ToolFragmentAnimalResultBinding

/**
 * 动植物识别结果页面 (106 plants, 107 animals): the picture and the names found, under the given label.
 */
class ToolAnimalResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentAnimalResultBinding>() {

    companion object {
        /**
         * The label goes into the arguments that withResult has just filled, under "LABEL", and
         * initView reads it back as the title.
         */
        fun newInstance(recordId: String, label: String, result: ToolScanResultModel, intentType: Int): ToolAnimalResultFragment =
            ToolAnimalResultFragment().withResult(recordId, result, intentType).apply { requireArguments().putString("LABEL", label) }
    }

    /**
     * This is set in initView, and createObserver, initData and the handler all use it, so they
     * need initView to have run first.
     */
    private lateinit var actions: ResultRecordActions
    private val listAdapter by lazy { ToolScanResultListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setHandler(ScanResultHandler())
        val args = requireArguments()
        actions = ResultRecordActions(this, args.getString("RECORD_ID", ""), args.getInt("INTENT_TYPE", 1))
        actions.model = args.getParcelable("SCAN_RESULT")
        mDatabind.rvFood.layoutManager = LinearLayoutManager(context)
        mDatabind.rvFood.adapter = listAdapter
        mDatabind.titleBar.titleBar.title = args.getString("LABEL", "")
        actions.setUpBars(mDatabind.flTranslucent, mDatabind.titleBar.titleBar)
    }

    override fun createObserver() {
        super.createObserver()
        actions.observe()
        // The button's label is copied into resultText, which in this view model is the same
        // LiveData as the recognised content.
        mViewModel.saveButtonText.observe(viewLifecycleOwner) { mViewModel.resultText.value = it }
    }

    override fun initData() {
        // A result with no list shows an empty list.
        listAdapter.setList(actions.model?.list ?: mutableListOf())
        actions.showImage(mDatabind.ivFood)
    }

    inner class ScanResultHandler {
        fun onResultClick() = actions.saveOrDelete()
        fun onActionClick() = actions.backToScan()
    }
}
