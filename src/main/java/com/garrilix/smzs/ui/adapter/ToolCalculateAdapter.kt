/*
 * Binds each ToolScanMainModel MyList item to a tool_item_calculate row. Title and content fill
 * the tvTitle and tvContent text views, and ImageLoader loads the item's pic into ivPic using the
 * adapter's context.
 */
package com.garrilix.smzs.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.smzs.R
import unnamed.ImageLoader

class ToolCalculateAdapter : BaseQuickAdapter<ToolScanMainModel.Result.Type.MyList, BaseViewHolder>(R.layout.tool_item_calculate) {
    override fun convert(holder: BaseViewHolder, item: ToolScanMainModel.Result.Type.MyList) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvContent, item.content)
        ImageLoader.load(context, item.pic, holder.getView(R.id.ivPic))

    }
}
