/*
 * Fills each task row from its bean: title, description, the reward amount and a button whose
 * label, background and enabled state follow the task's status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.GameTaskBean

/** The task list of GameTaskDialog: title, progress, reward and a button per status (0 do, 1 claim, 2 claimed). */
class GameTaskAdapter :
    BaseQuickAdapter<GameTaskBean.Result.TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {
    override fun convert(holder: BaseViewHolder, item: GameTaskBean.Result.TaskItemBean) {
        holder.setText(R.id.tv_task_title, item.title ?: "")
        holder.setText(R.id.tv_task_desc, item.desc ?: "")
        // Hidden when red is null or prints as "0"; a value that prints as "0.0" still shows
        // "+0.0元".
        holder.setText(R.id.tv_task_red, if (item.red == null || item.red.toString() == "0") "" else "+${item.red}元")
        holder.getView<TextView>(R.id.stv_btn).apply {
            text = when (item.status) {
                0 -> "去完成"
                1 -> "领取"
                else -> "已领取"
            }
            // Only status 2 disables the button. Any status other than 0 or 1 still gets the
            // claimed label and grey background.
            isEnabled = item.status != 2
            setBackgroundResource(when (item.status) {
                0 -> R.drawable.answer_bg_button_blue
                1 -> R.drawable.answer_bg_button
                else -> R.drawable.answer_bg_button_gray
            })
        }
    }
}
