/*
 * Shows the rows of a car-information recognition. The arguments give a record id, an intent kind
 * and the parsed result. initView wraps the result's image url in a ToolScanResultModel of type
 * 206 for ResultRecordActions. initData then fills the rows, the plate text and the picture, and
 * the two clicks save or delete the record or return to scanning.
 */
package com.garrilix.smzs.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.model.scan.ToolCarInfoResultModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.hw.ui.CarInfoAdapterFactory
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.databinding.ToolFragmentCarInfoResultBinding

/**
 * 车辆信息识别结果页面 (206): the rows read from the picture.
 */
class ToolCarInfoResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentCarInfoResultBinding>() {

    companion object {
        fun newInstance(recordId: String, result: ToolCarInfoResultModel.Result, intentType: Int): ToolCarInfoResultFragment =
            ToolCarInfoResultFragment().withResult(recordId, result, intentType)
    }

    private lateinit var actions: ResultRecordActions
    /**
     * The parsed result is kept here because actions.model carries only the record id and the
     * image, not the rows.
     */
    private var result: ToolCarInfoResultModel.Result? = null
    private val infoAdapter by lazy(CarInfoAdapterFactory)

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(CarInfoClickActions())
        val args = requireArguments()
        val recordId = args.getString("RECORD_ID", "")
        result = args.getParcelable("SCAN_RESULT")
        actions = ResultRecordActions(this, recordId, args.getInt("INTENT_TYPE", 1))
        // Type 206 marks this model as a car-information record, and the image url lets actions
        // show the picture.
        actions.model = ToolScanResultModel(record_id = recordId, image_url = result?.imgUrl, type = 206)
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = infoAdapter
        actions.setUpBars(mDatabind.frameLayoutSecondary, mDatabind.titleBar.titleBar)
    }

    override fun createObserver() {
        super.createObserver()
        actions.observe()
    }

    override fun initData() {
        val rows = result?.list ?: listOf()
        infoAdapter.setList(rows)
        // The content text is the row titled 车牌号码. If there is no such row, or no result at all,
        // the text is empty.
        mViewModel.textScanResult.value = rows.firstOrNull { it.title == "车牌号码" }?.content ?: ""
        actions.showImage(mDatabind.imageView)
    }

    inner class CarInfoClickActions {
        fun onSaveClick() = actions.saveOrDelete()
        fun onGoToScanClick() = actions.backToScan()
    }
}
