/*
 * Binds each MyList entry of the scan main model into a tool_item_calculate row. The title and
 * content are set as text, and pic is loaded into ivPic through ImageLoaderUtil using the
 * adapter's context.
 */
package com.garrilix.aismjl.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.aismjl.R
import com.garrilix.common.model.scan.ToolScanMainModel

import unnamed.ImageLoaderUtil

class ToolCalculateAdapter : BaseQuickAdapter<ToolScanMainModel.Result.Type.MyList, BaseViewHolder>(R.layout.tool_item_calculate) {
    override fun convert(holder: BaseViewHolder, item: ToolScanMainModel.Result.Type.MyList) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvContent, item.content)
        ImageLoaderUtil.loadImage(context, item.pic, holder.getView(R.id.ivPic))
    }
}
