/*
 * Lists ranking entries from fourth place onward. Each entry is bound through data binding, and
 * the reward column is filled according to the mode set by setDisplayMode.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.annotation.SuppressLint
import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.answer.R
import com.garrilix.answer.databinding.ItemRankBinding
import com.garrilix.common.bean.qcjb.RankBean

/**
 * 排行榜第四名起的列表适配器
 */
class RankAdapter :
    BaseQuickAdapter<RankBean.Result.RankItemBean, BaseDataBindingHolder<ItemRankBinding>>(R.layout.item_rank) {
    /**
     * Any value other than 0 takes the gold path in convert.
     */
    private var displayMode = 0 //0：显示关数  1：显示金币数
    fun setDisplayMode(type: Int) {
        this.displayMode = type
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemRankBinding>, item: RankBean.Result.RankItemBean) {
        // 设置数据
        val binding = holder.dataBinding?.apply {
            setItem(item)
        }
        // Position 0 shows rank 4, since the first three places are not in this list.
        binding?.setRank(holder.layoutPosition+4)
        // In gold mode, the amount and its unit are wrapped in a red font tag and parsed as HTML.
        binding?.tvReward?.text = if (displayMode==0) item.guan else
            Html.fromHtml("已获<font color='#F0393A'>${item.gold}元</font>")
        binding?.executePendingBindings()
    }
}
