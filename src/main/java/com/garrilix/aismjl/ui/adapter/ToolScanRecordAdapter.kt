/*
 * Shows scan-history rows through data binding: each ScanRecordItem is handed to the row's
 * generated binding, and the layout's expressions fill the views.
 */
package com.garrilix.aismjl.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.aismjl.R
import com.garrilix.aismjl.databinding.ItemToolScanRecordBinding
import com.garrilix.common.bean.smzs.ToolUserBean

class ToolScanRecordAdapter :BaseQuickAdapter<ToolUserBean.ScanRecordItem, BaseDataBindingHolder<ItemToolScanRecordBinding>>(R.layout.item_tool_scan_record){
    override fun convert(
        holder: BaseDataBindingHolder<ItemToolScanRecordBinding>,
        item: ToolUserBean.ScanRecordItem
        ) {
        val itemView = holder.dataBinding
        // When the holder has no binding, the row is left unbound.
        itemView?.setScanRecordItem(item)
        // This applies the new item right away instead of on the next frame, so a recycled row
        // does not briefly show the previous record.
        itemView?.executePendingBindings()
    }
}
