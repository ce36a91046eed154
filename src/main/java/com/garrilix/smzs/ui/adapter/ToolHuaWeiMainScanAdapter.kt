/*
 * Shows ScanResult.AdItemOne entries in one of two row layouts, chosen by each item's type. The
 * init block registers a layout for type 0 and one for type 1, and convert branches on the
 * holder's view type to fill whichever layout was inflated.
 */
package com.garrilix.smzs.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.scan.ScanResult
import com.garrilix.smzs.R
import unnamed.ImageLoader

class ToolHuaWeiMainScanAdapter : BaseMultiItemQuickAdapter<ScanResult.AdItemOne, BaseViewHolder>() {
    init {
        addItemType(0, R.layout.tool_item_main_scan_one)
        addItemType(1, R.layout.tool_item_main_scan_two)
    }

    override fun convert(holder: BaseViewHolder, item: ScanResult.AdItemOne) {
        // The holder's view type matches the item type registered in init. Type 0 rows show only
        // the picture, while type 1 rows also set tvTitle from topText.
        when (holder.itemViewType) {

            0 -> {
                ImageLoader.load(context, item.pic, holder.getView<ImageView>(R.id.ivPic))

            }
            1 -> {
                holder.setText(R.id.tvTitle, item.topText)
                ImageLoader.load(context, item.pic, holder.getView<ImageView>(R.id.ivPic))
            }

        }
    }
}
