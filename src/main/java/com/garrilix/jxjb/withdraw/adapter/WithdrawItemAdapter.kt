/*
 * Binds each withdraw rule into an amount tile. The line under the amount depends on the rule's
 * type, its unlock flag and the videos it needs. The tile's selected look follows the rule's
 * select flag.
 */
package com.garrilix.jxjb.withdraw.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.tx.WithdrawNoteRuleBean
import com.garrilix.walk.R

/** The withdraw amounts: the money, what unlocks it, the selected one marked. */
class WithdrawItemAdapter : BaseQuickAdapter<WithdrawNoteRuleBean, BaseViewHolder>(R.layout.item_withdraw) {
    override fun convert(holder: BaseViewHolder, item: WithdrawNoteRuleBean) {
        holder.setText(R.id.tv_item_money, "${item.money ?: 0.0}元")
        // The checks run in order, so a random rule that is not unlocked shows sign-in unlock even
        // if it needs videos. For example, needVideo 3 with jhjiesuo true shows "watch 3 videos".
        // A null needVideo counts as 0.
        holder.setText(R.id.tv_item_desc, when {
            item.type == "random" && item.jhjiesuo != true -> "签到解锁"
            (item.needVideo ?: 0) > 0 -> "看${item.needVideo}个视频"
            else -> "立即提现"
        })
        holder.itemView.isSelected = item.select
    }
}
