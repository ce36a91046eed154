/*
 * Binds ToolScanMainModel BaikeItem entries to tool_item_baike rows. The title goes into
 * itemTextView, and ImageLoader loads pic into itemImageView with the adapter's context.
 */
package com.garrilix.smzs.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.smzs.R
import unnamed.ImageLoader

class ToolMainBaikeAdapter : BaseQuickAdapter<ToolScanMainModel.Result.BaikeItem, BaseViewHolder>(R.layout.tool_item_baike) {
    override fun convert(holder: BaseViewHolder, item: ToolScanMainModel.Result.BaikeItem) {
        holder.setText(R.id.itemTextView, item.title)
        ImageLoader.load(context, item.pic, holder.getView<ImageView>(R.id.itemImageView))

    }
}
