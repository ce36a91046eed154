/*
 * Shows each ToolCarInfoListModel as a tool_item_car_info row by writing its title and content
 * into two text views. No image is loaded, and the resources come from the tool.scan module's R.
 */
package com.garrilix.smzs.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.scan.ToolCarInfoListModel
import com.garrilix.tool.scan.R

class ToolCarInfoAdapter : BaseQuickAdapter<ToolCarInfoListModel, BaseViewHolder>(R.layout.tool_item_car_info) {
    override fun convert(holder: BaseViewHolder, item: ToolCarInfoListModel) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvContent, item.content)

    }

}
