package com.garrilix.jxjb.redenveloprain.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.Renwu
import com.garrilix.walk.R

/** The rain's task list: a task's name and reward, its action ("去完成" / "领取" / "已完成") and the guide hand. */
class RedTaskItemAdapter : BaseQuickAdapter<Renwu, BaseViewHolder>(R.layout.item_red_task) {
    override fun convert(holder: BaseViewHolder, item: Renwu) {
        holder.setText(R.id.item_title_tv, item.getName())
        holder.setText(R.id.item_desc_tv, item.getDesc())
        holder.setText(R.id.item_action_tv, when (item.getStatus()) {
            "0" -> "去完成"
            "1" -> "领取"
            else -> "已完成"
        })
        holder.getView<View>(R.id.item_action_tv).isEnabled = item.getStatus() == "0" || item.getStatus() == "1"
        holder.setGone(R.id.item_guide_iv, !item.isShowGuide())
    }
}
