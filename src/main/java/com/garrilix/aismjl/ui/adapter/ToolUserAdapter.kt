/*
 * Lists the user-page entries through data binding. Each MineItem is set on the row's
 * ItemToolAiUserBinding.
 */
package com.garrilix.aismjl.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.aismjl.R
import com.garrilix.aismjl.databinding.ItemToolAiUserBinding
import com.garrilix.common.bean.smzs.ToolUserBean

class ToolUserAdapter : BaseQuickAdapter<ToolUserBean.MineItem, BaseDataBindingHolder<ItemToolAiUserBinding>>(R.layout.item_tool_ai_user){
    override fun convert(
        holder: BaseDataBindingHolder<ItemToolAiUserBinding>,
        item: ToolUserBean.MineItem
    ) {
        val itemView = holder.dataBinding
        itemView?.setMineItem(item)
        // The binding is flushed at once so a reused row shows this item before it is drawn. If
        // the binding is null, nothing is bound.
        itemView?.executePendingBindings()
    }

}
