/*
 * Renders each level as its number with a background by status, plus the level's withdrawal
 * message beneath.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.QuestionIdiomBean

/** The levels around the current one (gkStatus 2 = current, 1 = passed). */
class AnswerLevelAdapter : BaseQuickAdapter<QuestionIdiomBean.GkBean, BaseViewHolder>(R.layout.item_answer_level) {
    override fun convert(holder: BaseViewHolder, item: QuestionIdiomBean.GkBean) {
        holder.getView<TextView>(R.id.tv_level).apply {
            text = "第${item.gkNum}关"
            // Status 2 and status 1 each get their own background; anything else, null included,
            // gets the grey one.
            setBackgroundResource(when (item.gkStatus) {
                2 -> R.drawable.answer_bg_button
                1 -> R.drawable.answer_bg_button_blue
                else -> R.drawable.answer_bg_button_gray
            })
        }
        // A missing message clears the text, so a recycled row shows no stale line.
        holder.setText(R.id.tv_level_msg, item.withdraMsg ?: "")
    }
}
