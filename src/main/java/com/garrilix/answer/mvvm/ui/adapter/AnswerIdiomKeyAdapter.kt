package com.garrilix.answer.mvvm.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.AnswerKeyBean

/** The key pad: a key stays in place but is hidden while its character sits in the grid. */
class AnswerIdiomKeyAdapter : BaseQuickAdapter<AnswerKeyBean, BaseViewHolder>(R.layout.item_answer_idiom_key) {
    override fun convert(holder: BaseViewHolder, item: AnswerKeyBean) {
        holder.getView<TextView>(R.id.idiomKeyTv).apply {
            text = item.word
            visibility = if (item.isHide()) View.INVISIBLE else View.VISIBLE
        }
    }
}
