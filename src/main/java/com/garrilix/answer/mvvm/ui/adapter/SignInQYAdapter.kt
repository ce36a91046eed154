/*
 * Builds one daily sign-in cell per item from four fields: select, is_signed, is_today and status.
 * These choose the day label, the money background, the energy icon and a stamp image. The when
 * picks the first matching case: a selected and signed day, then today, then every other day.
 * Unsigned days are further split into expired, make-up and claimed by comparing day with today.
 * Every branch sets the views it relies on, because holders are reused between days.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class SignInQYAdapter : BaseQuickAdapter<AnswerSignInBean.Result.Daily_gold, BaseViewHolder>(R.layout.item_answer_qy_sign_in) {
    override fun convert(holder: BaseViewHolder, item: AnswerSignInBean.Result.Daily_gold) {
        val tvDay = holder.getView<TextView>(R.id.tv_day)
        val tvMoney = holder.getView<TextView>(R.id.tv_money)
        val ivSignSuccess = holder.getView<ImageView>(R.id.iv_sign_success)
        val ivReportPicket = holder.getView<ImageView>(R.id.iv_red_pocket)

        // Today's cell shows a fixed word instead of its day number.
        tvDay.text = if (item.is_today == true) "今天" else "第${item.day}天"
        tvMoney.text = item.money_title.toString()
        // 今日金币  红色 表示补签    黄色 表示签到成功
        holder.itemView.isEnabled = item.is_signed == 1
        when {
            // A selected, signed cell takes the yellow look when it is today and the red make-up
            // look otherwise.
            item.select == true && item.is_signed == 1 -> {
                // 今天
                when (item.is_today) {
                    true -> {
                        tvDay.setTextColor(tvDay.context.getColor(R.color.white))
                        tvDay.setBackgroundResource(R.mipmap.bg_sign_in_day)
                        tvDay.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        tvMoney.setBackgroundResource(R.mipmap.bg_item_signing)

                        ivReportPicket.setImageResource(R.mipmap.home_energy)
                        ivSignSuccess.gone() // 签到成功
                    }
                    else -> {
                        tvDay.setTextColor(tvDay.context.getColor(R.color.white))
                        tvDay.setBackgroundResource(R.mipmap.bg_sign_in_day_red)
                        tvDay.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        tvMoney.setBackgroundResource(R.mipmap.bg_item_signing_bu)

                        ivReportPicket.setImageResource(R.mipmap.img_energy_red)
                        ivSignSuccess.gone() // 签到成功
                    }
                }
            }
            item.is_today == true -> {
                // 今天
                if (item.select == true) {
                    tvDay.setTextColor(tvDay.context.getColor(R.color.white))
                    tvDay.setBackgroundResource(R.mipmap.bg_sign_in_day)
                    tvDay.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                } else {
                    tvDay.setTextColor(tvDay.context.getColor(R.color.color_896433))
                    tvDay.setBackgroundResource(0)
                    tvDay.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                }
                if (item.is_signed != 1) {
                    // 未签到
                    ivSignSuccess.visible()
                    tvMoney.setBackgroundResource(R.mipmap.bg_item_unsigned_in)
                    ivReportPicket.setImageResource(R.mipmap.img_energy_gray)
                    // An unsigned today cell whose status is 未领取 shows the expired stamp; any
                    // other status shows the claimed stamp.
                    if (TextUtils.equals("未领取", item.status)) {
                        // 已过期
                        ivSignSuccess.setImageResource(R.mipmap.pic_sign_yiguoqi)
                    } else {
                        // 已领取
                        ivSignSuccess.setImageResource(R.mipmap.pic_sign_yilingqu)
                    }
                } else {
                    // 签到成功
                    tvMoney.setBackgroundResource(R.mipmap.bg_item_signing_none)
                    ivReportPicket.setImageResource(R.mipmap.home_energy)
                    ivSignSuccess.gone()
                }
            }
            else -> {
                // Days other than today that reach this branch always use the plain,
                // bottom-aligned label.
                tvDay.setTextColor(tvDay.context.getColor(R.color.color_896433))
                tvDay.setBackgroundResource(0)
                tvDay.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                // 补签
                if (item.is_signed != 1) {
                    // 未签到
                    tvMoney.setBackgroundResource(R.mipmap.bg_item_unsigned_in)
                    when {
                        TextUtils.equals("未领取", item.status) -> {
                            // A null day or today counts as 0. For example, day 3 with today 5 is
                            // past and shows the expired stamp, while day 6 with today 5 stays
                            // open for a make-up sign-in with no stamp.
                            if ((item.day ?: 0) < (item.today ?: 0)) {
                                ivSignSuccess.visible()
                                ivReportPicket.setImageResource(R.mipmap.img_energy_gray)
                                ivSignSuccess.setImageResource(R.mipmap.pic_sign_yiguoqi) // 过期
                            } else {
                                ivReportPicket.setImageResource(R.mipmap.home_energy)
                                ivSignSuccess.gone() // 补签
                            }
                        }
                        else -> {
                            // Unsigned days with any status other than 未领取 show the claimed stamp.
                            ivSignSuccess.visible()
                            ivReportPicket.setImageResource(R.mipmap.img_energy_gray)
                            ivSignSuccess.setImageResource(R.mipmap.pic_sign_yilingqu)
                        }
                    }
                } else {
                    // 签到成功
                    tvMoney.setBackgroundResource(R.mipmap.bg_item_signing_bu_none)
                    // Signed days other than today take the red make-up icon.
                    ivReportPicket.setImageResource(R.mipmap.img_energy_red)
                    ivSignSuccess.gone() // 补签
                }
            }
        }
    }
}
