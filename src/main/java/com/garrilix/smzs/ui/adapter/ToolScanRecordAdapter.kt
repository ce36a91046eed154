/*
 * Binds each ToolUserBean ScanRecordItem to an item_tool_scan_record row through data binding,
 * leaving the mapping of fields to views to the layout's bound variable.
 */
package com.garrilix.smzs.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.smzs.ToolUserBean
import com.garrilix.smzs.R
import com.garrilix.smzs.databinding.ItemToolScanRecordBinding

class ToolScanRecordAdapter : BaseQuickAdapter<ToolUserBean.ScanRecordItem, BaseDataBindingHolder<ItemToolScanRecordBinding>>(R.layout.item_tool_scan_record) {
     override fun convert(holder: BaseDataBindingHolder<ItemToolScanRecordBinding>, item: ToolUserBean.ScanRecordItem) {
        // The safe calls skip both the setter and executePendingBindings when the holder has no
        // binding. executePendingBindings applies the new item at once, so a recycled row does not
        // briefly show its old record.
        holder.dataBinding?.apply {
            setScanRecordItem(item)
        }?.executePendingBindings()
    }
}
