/*
 * Displays ToolScanMainModel MyList items in the tool_item_main_scan_two layout, the same layout
 * used for type 1 rows in the multi-type main scan adapter. It sets tvTitle and loads pic into
 * ivPic.
 */
package com.garrilix.smzs.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.smzs.R
import unnamed.ImageLoader

class ToolMainScanAdapter : BaseQuickAdapter<ToolScanMainModel.Result.Type.MyList, BaseViewHolder>(R.layout.tool_item_main_scan_two) {
    override fun convert(holder: BaseViewHolder, item: ToolScanMainModel.Result.Type.MyList) {
        holder.setText(R.id.tvTitle, item.title)
        ImageLoader.load(context, item.pic, holder.getView<ImageView>(R.id.ivPic))

    }
}
