/*
 * Shows withdrawal tasks, each with a progress bar toward a required level and a button. The
 * button's label, background, stroke colour and enabled state follow withdraw_status. Fields not
 * set here come from the item bound through setItem.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.answer.R
import com.garrilix.answer.databinding.ItemWithdrawTaskBinding
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class WithdrawTaskAdapter : BaseQuickAdapter<AnswerWithdrawBean.Result.Rule_list, BaseDataBindingHolder<ItemWithdrawTaskBinding>>(R.layout.item_withdraw_task) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemWithdrawTaskBinding>, item: AnswerWithdrawBean.Result.Rule_list) {
        // 设置数据
        val binding = holder.dataBinding?.apply {
            setItem(item)

            progressBar.run {
                // A null level or user_level counts as 0, and progress is capped at the max: level
                // 10 with user_level 15 shows a full bar of 10.
                max = item.level?:0
                progress = minOf(item.user_level?:0, item.level?:0)
            }
            val tvCash = tvCash
            val btnWithdraw = btnWithdraw
            // Statuses 1 and 2 show the cash text and an active button; 3 and 5 hide the cash text
            // and disable the button; any other value shows a blank, disabled button. Each branch
            // sets all four button properties, so a recycled holder never keeps the previous
            // task's button.
            when (item.withdraw_status) {
                1 -> {
                    tvCash.visible()
                    btnWithdraw.run {
                        text = "去闯关"
                        setBackgroundResource(R.mipmap.btn_withdraw_blue)
                        setStrokeColor(context.getColor(R.color.color_1371C2))
                        setEnabled(true)
                    }
                }
                2 -> {
                    tvCash.visible()
                    btnWithdraw.run {
                        text = "立即提现"
                        setBackgroundResource(R.mipmap.btn_withdraw_orange)
                        setStrokeColor(context.getColor(R.color.color_CD660A))
                        setEnabled(true)
                    }
                }
                3 -> {
                    tvCash.gone()
                    btnWithdraw.run {
                        text = "已提现"
                        setBackgroundResource(R.mipmap.btn_withdraw_gray)
                        setStrokeColor(context.getColor(R.color.color_A2A2A2))
                        setEnabled(false)
                    }
                }
                5 -> {
                    tvCash.gone()
                    btnWithdraw.run {
                        text = "正在转账"
                        setBackgroundResource(R.mipmap.btn_withdraw_gray)
                        setStrokeColor(context.getColor(R.color.color_A2A2A2))
                        setEnabled(false)
                    }
                }
                else -> {
                    tvCash.gone()
                    btnWithdraw.run {
                        text = ""
                        setBackgroundResource(R.mipmap.btn_withdraw_gray)
                        setStrokeColor(context.getColor(R.color.color_A2A2A2))
                        setEnabled(false)
                    }
                }
            }
        }
        // Applies the bound item immediately, so the row is drawn with the current task.
        binding?.executePendingBindings()
    }
}
