/*
 * Fills tool_item_animal rows from nullable ToolScanResultModel items with a name, a probability
 * label and a calorie text. The name becomes a clickable link when a baike URL is present. Each
 * text view is cleared before it is filled conditionally, so a recycled row keeps no earlier
 * item's text. The nested URLSpanNoUnderline draws that link in white with no underline.
 */
package com.garrilix.smzs.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolItemAnimalBinding

class ToolScanResultListAdapter :
    BaseQuickAdapter<ToolScanResultModel.Item?, BaseDataBindingHolder<ToolItemAnimalBinding>>(R.layout.tool_item_animal) {


    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ToolItemAnimalBinding>, item: ToolScanResultModel.Item?) {
        holder.dataBinding?.apply {
            // The plain name is set first and is replaced by the linked version only when baikeUrl
            // is non-empty. A null item gives an empty name.
            tvName.text = item?.name ?: ""
            if (item?.baikeUrl?.isNotEmpty() == true) {
                val string = SpannableString(item.name)
                string.setSpan(
                    URLSpanNoUnderline(item.baikeUrl ?: ""),
                    0, string.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvName.text = string
                // LinkMovementMethod lets taps reach the URLSpan; without it, the span would only
                // be drawn.
                tvName.movementMethod = LinkMovementMethod.getInstance()
            }

            tvLevel.text = ""
            if (item?.probability?.isNotEmpty() == true) {
                tvLevel.text = item.probability ?: "0"
                // The literal 可信度 is shown unchanged. Any other value gets a percent sign
                // appended, so 87 is shown as 87%.
                if (item.probability != "可信度") {
                    tvLevel.text = tvLevel.text.toString() + "%"
                }
            }

            tvOther.text = ""
            if (item?.calorie?.isNotEmpty() == true) {
                tvOther.text = item.calorie ?: ""
            }

        }?.executePendingBindings()

    }

    // 自定义类来处理超链接样式
    class URLSpanNoUnderline(url: String) : URLSpan(url) {
        /**
         * super applies the link colour and underline; the colour is replaced with white and the underline dropped.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.WHITE // 设置字体颜色为白色
            ds.isUnderlineText = false
        }
    }
}
