package com.garrilix.jxjb.redenveloprain.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.Renwu
import com.garrilix.walk.R
import java.util.WeakHashMap

/** The rain's task list: a task's name, its action ("去完成" / "领取" / "已完成") and the guide hand. */
class RedTaskItemAdapter : BaseQuickAdapter<Renwu, BaseViewHolder>(R.layout.item_red_task) {
    override fun convert(holder: BaseViewHolder, item: Renwu) {
        holder.setText(R.id.item_title_tv, TASK_NAMES[item.getRenWuId()] ?: "任务")
        holder.setText(R.id.item_desc_tv, "完成后领取红包雨次数+1")
        holder.setText(R.id.item_action_tv, when (item.getStatus()) {
            "0" -> "去完成"
            "1" -> "领取"
            else -> "已完成"
        })
        holder.getView<View>(R.id.item_action_tv).isEnabled = item.getStatus() == "0" || item.getStatus() == "1"
        holder.setGone(R.id.item_guide_iv, !item.isShowGuide())
    }

    companion object {
        private val TASK_NAMES = mapOf(5 to "每日签到", 6 to "幸运任务", 7 to "群任务", 8 to "看视频")
    }
}

/** The guide marks of the shown tasks (a task carries no such field). */
private val guides = WeakHashMap<Renwu, Boolean>()

/** Marks whether the guide hand points at this task. */
fun Renwu.setShowGuide(show: Boolean) {
    guides[this] = show
}

fun Renwu.isShowGuide(): Boolean = guides[this] == true
