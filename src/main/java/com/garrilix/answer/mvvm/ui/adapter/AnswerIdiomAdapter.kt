/*
 * Draws each grid cell with its character and a background picked from its state.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.IdiomCharsBean

/** The cells of the idiom grid: given characters, blanks (selected or filled) and finished blanks. */
class AnswerIdiomAdapter : BaseQuickAdapter<IdiomCharsBean.GridsBean, BaseViewHolder>(R.layout.item_answer_idiom) {
    override fun convert(holder: BaseViewHolder, item: IdiomCharsBean.GridsBean) {
        holder.getView<TextView>(R.id.idiomTv).apply {
            // A null character shows as an empty cell.
            text = item.idiom ?: ""
            // Order decides the background. A given cell keeps its plain background whatever else
            // is set, and a completed blank shows as done even while selected.
            setBackgroundResource(when {
                !item.isSpace() -> R.drawable.answer_bg_cell
                item.isComplete() -> R.drawable.answer_bg_cell_done
                item.isSelect() -> R.drawable.answer_bg_cell_selected
                else -> R.drawable.answer_bg_cell_blank
            })
        }
    }
}
