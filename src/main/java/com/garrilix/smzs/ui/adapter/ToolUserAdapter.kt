/*
 * Binds each ToolUserBean MineItem to an item_tool_user row through data binding, then runs the
 * pending bindings right away so the row reflects the item before it is drawn.
 */
package com.garrilix.smzs.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.smzs.ToolUserBean
import com.garrilix.smzs.R
import com.garrilix.smzs.databinding.ItemToolUserBinding

class ToolUserAdapter : BaseQuickAdapter<ToolUserBean.MineItem, BaseDataBindingHolder<ItemToolUserBinding>>(R.layout.item_tool_user) {
    override fun convert(holder: BaseDataBindingHolder<ItemToolUserBinding>, item: ToolUserBean.MineItem) {
        holder.dataBinding?.apply {
            setMineItem(item)
        }?.executePendingBindings()

    }
}
