/*
 * Fills each tool_item_baike row from a BaikeItem of the scan main model. The title goes into
 * itemTextView, and the image is loaded into itemImageView through ImageLoaderUtil with the
 * adapter's context.
 */
package com.garrilix.aismjl.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.aismjl.R
import com.garrilix.common.model.scan.ToolScanMainModel

import unnamed.ImageLoaderUtil

class ToolMainBaikeAdapter : BaseQuickAdapter<ToolScanMainModel.Result.BaikeItem, BaseViewHolder>(R.layout.tool_item_baike) {
    override fun convert(holder: BaseViewHolder, item: ToolScanMainModel.Result.BaikeItem) {
        //问题百科
        holder.setText(R.id.itemTextView,item.title)
        ImageLoaderUtil.loadImage(context, item.image, holder.getView(R.id.itemImageView))
    }
}
