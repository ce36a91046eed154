package com.garrilix.jxjb.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.walk.R

/** The days of the newer 7-day sign-in: the day, its money, and whether it is signed, today's or to come. */
class NewerSignInAdapter : BaseQuickAdapter<NewerSevenSignInBean.DailyGold, BaseViewHolder>(R.layout.item_newer_sign_in) {
    override fun convert(holder: BaseViewHolder, item: NewerSevenSignInBean.DailyGold) {
        holder.setText(R.id.tvDay, "第${item.day ?: ""}天")
        holder.setText(R.id.tvMoney, "${item.money ?: ""}元")
        holder.setText(R.id.tvState, when {
            item.is_signed == 1 -> "已签到"
            item.is_today == true -> "今天"
            else -> "待签到"
        })
        holder.itemView.setBackgroundResource(when {
            item.is_signed == 1 -> R.mipmap.bg_item_signing_none
            item.is_today == true -> R.mipmap.bg_item_signing
            else -> R.mipmap.bg_item_unsigned_in
        })
    }
}
