/*
 * Renders withdrawal tiers in a grid. Each item's place value sets how many tiles share a row, and
 * its tx_status picks one of three looks: already withdrawn, withdrawable now, or locked.
 * onAttachedToRecyclerView installs a span lookup that turns place into a span width. convert then
 * uses the same place value to add a gap between tiles in a row and to choose big, middle or
 * default artwork. The locked look also scans the whole data list, so a tile's styling can depend
 * on the items before it.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.answer.R
import com.garrilix.answer.databinding.ItemPassWithdrawBinding
import com.garrilix.common.bean.xyjb.WithdrawInfoBean
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.dpToPx

class PassWithdrawAdapter :  BaseQuickAdapter<WithdrawInfoBean.WithdrawList, BaseDataBindingHolder<ItemPassWithdrawBinding>>(R.layout.item_pass_withdraw) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast throws unless the RecyclerView already has a GridLayoutManager, so that manager
        // must be set before this adapter is attached.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        // 设置 spanSizeLookup
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // place is read as tiles per row: with spanCount 6, place 2 gives span 3 (two
                // tiles per row), and a null place gives the full width of 6.
                return layoutManager.spanCount / (getItem(position).place?:1)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemPassWithdrawBinding>,
        item: WithdrawInfoBean.WithdrawList,
    ) {
        // 设置数据
        val binding = holder.dataBinding?.apply {
            setItem(item)
            val layoutParams = ivBackground.layoutParams as ConstraintLayout.LayoutParams
            // An 11dp end margin separates this tile from the next one only when that next tile
            // exists, has the same place and does not start a new row. With place 3, position 0
            // gets the gap because 1 % 3 != 0, while position 2 does not because 3 % 3 == 0. Rows
            // are counted from position 0.
            var offsetMarginEnd =
                if (holder.layoutPosition + 1 < itemCount && item.place == getItem(holder.layoutPosition + 1).place && (holder.layoutPosition + 1) % (item.place
                        ?: 1) != 0
                ) 11.dpToPx() else 0
            // The margin is set in both cases so a recycled holder does not keep a gap from its
            // earlier item.
            layoutParams.marginEnd = offsetMarginEnd
            ivBackground.layoutParams = layoutParams
            // The divider is hidden only under the last item.
            viewLine.visibility = if (holder.layoutPosition != itemCount - 1) View.VISIBLE else View.GONE
        } ?: return

        when (item.tx_status) {
            1 -> { // 已提现
                binding.run {
                    val drawableId = when (item.place) {
                        1 -> R.drawable.pic_big_withdrawed
                        2 -> R.drawable.pic_middle_withdrawed
                        else -> R.drawable.bg_pass_withdrawed
                    }
                    ivBackground.setBackgroundResource(drawableId)
                    ivWithdrawed.visible()
                    tvMoney.gone()
                    tvHighest.gone()
                    tvWithdrawCondition.gone()
                    sclImmediatelyWithdraw.gone()
                }
            }
            2 -> { // 可提现
                binding.run {
                    val drawableId = when (item.place) {
                        1 -> R.drawable.pic_big_withdrawable
                        2 -> R.drawable.pic_middle_withdrawable
                        else -> R.drawable.bg_pass_withdrawable
                    }
                    ivBackground.setBackgroundResource(drawableId)

                    // 字体改变
                    val spannableString = SpannableString(item.max_money + "元")
                    // Only the final character, the currency unit, is set to 15dp; the amount
                    // before it keeps the layout's text size.
                    spannableString.setSpan(AbsoluteSizeSpan(15, true), spannableString.length - 1, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvMoney.visible()
                    // A null max_money counts as 0. The label is hidden only for exactly 1000.
                    tvHighest.visibility = if ((item.max_money?:"0").toFloat() != 1000f) View.VISIBLE else View.GONE
                    tvMoney.text = spannableString

                    sclImmediatelyWithdraw.visible()
                    ivWithdrawed.gone()
                    tvWithdrawCondition.gone()
                }
            }
            else -> { // 未解锁
                binding.run {
                    // True when some item is flagged is_next_tx and an item before the first
                    // flagged one is withdrawable (tx_status 2). The && stops evaluation when no
                    // item is flagged, so indexOf and [0] are not reached on an empty match.
                    val filter = data.filter { it.is_next_tx == 1 }
                        .isNotEmpty() && !data.subList(0, data.indexOf(data.filter { it.is_next_tx == 1 }[0])).none { it.tx_status == 2 }

                    tvWithdrawCondition.setTextColor(when {
                        // The next tier gets the white text and withdrawable artwork only while no
                        // earlier tier is still waiting to be withdrawn.
                        !filter&&(item.is_next_tx==1) -> Color.WHITE
                        else -> context.getColor(R.color.color_B96F31)
                    })

                    val drawableId = when (item.place) {
                        1 -> if (!filter&&(item.is_next_tx==1)) R.drawable.pic_big_withdrawable else R.drawable.pic_big_no_withdraw
                        2 -> if (!filter&&(item.is_next_tx==1)) R.drawable.pic_middle_withdrawable else R.drawable.pic_middle_no_withdraw
                        else -> if (!filter&&(item.is_next_tx==1)) R.drawable.bg_pass_withdrawable else R.drawable.bg_pass_unwithdrawable
                    }
                    ivBackground.setBackgroundResource(drawableId)

                    // 字体改变
                    val spannableString = SpannableString(item.max_money + "元")
                    spannableString.setSpan(AbsoluteSizeSpan(15, true), spannableString.length - 1, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvMoney.visible()
                    // Same rule as in the withdrawable branch: the label is hidden only for an
                    // amount of exactly 1000.
                    tvHighest.visibility = if ((item.max_money?:"0").toFloat() != 1000f) View.VISIBLE else View.GONE
                    tvMoney.text = spannableString

                    // The condition text is parsed as HTML, so markup in surplus_title can style
                    // it.
                    tvWithdrawCondition.text = Html.fromHtml("" + item.surplus_title, Html.FROM_HTML_MODE_LEGACY)
                    tvWithdrawCondition.visible()
                    ivWithdrawed.gone()
                    sclImmediatelyWithdraw.gone()
                }
            }
        }
        // Applies the item passed to setItem now rather than on the next frame, so a recycled row
        // does not briefly show its old data.
        binding.executePendingBindings()
    }
}
