/*
 * Renders ScanResult.AdItemTwo entries in tool_item_hw_calculate rows. topText becomes the title,
 * and ImageLoader fetches pic into ivPic. The explicit ImageView type argument tells getView what
 * view type to return.
 */
package com.garrilix.smzs.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.scan.ScanResult
import com.garrilix.smzs.R
import unnamed.ImageLoader

class ToolHuaWeiCalculateAdapter : BaseQuickAdapter<ScanResult.AdItemTwo, BaseViewHolder>(R.layout.tool_item_hw_calculate) {
    override fun convert(holder: BaseViewHolder, item: ScanResult.AdItemTwo) {
        holder.setText(R.id.tvTitle, item.topText)
        ImageLoader.load(context, item.pic, holder.getView<ImageView>(R.id.ivPic))

    }
}
