/*
 * Fills one data-bound row per scan-result item with its name and a probability label, appending a
 * percent sign to probabilities other than one fixed literal. BaseQuickAdapter inflates the row
 * layout and calls convert for each position.
 */
package com.garrilix.smzs.hw.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolItemHwNormalBinding

class ToolScanResultNormalAdapter : BaseQuickAdapter<ToolScanResultModel.Item?, BaseDataBindingHolder<ToolItemHwNormalBinding>>(R.layout.tool_item_hw_normal) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ToolItemHwNormalBinding>, item: ToolScanResultModel.Item?) {
        val binding = holder.dataBinding
        binding?.apply {
            valueText.text = item?.name ?: ""
            // A null or empty probability clears labelText, so a recycled holder does not keep
            // the previous item's label.
            if (item?.probability?.isNotEmpty() == true) {
                labelText.text = item.probability ?: "0"
                // Any other non-empty probability gets a percent sign, so "87" shows as "87%". The
                // compared literal is shown unchanged.
                if (item.probability != "可信度") {
                    labelText.text = labelText.text?.toString() + "%"
                }
            } else {
                labelText.text = ""
            }
            // Applies pending binding changes now rather than on the next frame, so a recycled row
            // does not briefly show stale data.
            executePendingBindings()
        }
    }

}
