/*
 * Binds weather result items into grid cells, showing each item's name in a shaped text view. Each
 * cell is painted in a selected or unselected style according to the item's isSelect flag, which
 * the fragment changes before it rebinds.
 */
package com.garrilix.smzs.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.garrilix.common.model.scan.ToolWeatherResultModel
import com.garrilix.tool.scan.R

class ToolWeatherResultAdapter :
    BaseMultiItemQuickAdapter<ToolWeatherResultModel.Result.Rs, BaseViewHolder>() {

    /**
     * Both view types inflate the same layout, so the type does not change how a cell looks.
     */
    init {
        addItemType(0, R.layout.tool_item_weather_result)
        addItemType(1, R.layout.tool_item_weather_result)
    }

    override fun convert(holder: BaseViewHolder, item: ToolWeatherResultModel.Result.Rs) {
        holder.setText(R.id.tvTitle, item.name)
        val tvTitle = holder.getView<ShapeTextView>(R.id.tvTitle)
        // Both branches set text colour, fill and stroke and then call intoBackground, so a
        // recycled view never keeps the style of the item it showed before.
        if (item.isSelect) {
            tvTitle.setTextColor(Color.parseColor("#FF1266FA"))
            val shapeDrawableBuilder = tvTitle.shapeDrawableBuilder
            shapeDrawableBuilder.setSolidColor(Color.parseColor("#0A1266FA"))
            shapeDrawableBuilder.setStrokeColor(Color.parseColor("#FF1266FA"))
            shapeDrawableBuilder.setStrokeWidth(4)
            shapeDrawableBuilder.intoBackground()
        } else {
            tvTitle.setTextColor(Color.parseColor("#FF1C1C1C"))
            val shapeDrawableBuilder = tvTitle.shapeDrawableBuilder
            shapeDrawableBuilder.setSolidColor(Color.parseColor("#FFF7F7F7"))
            shapeDrawableBuilder.setStrokeColor(Color.parseColor("#FFF7F7F7"))
            shapeDrawableBuilder.setStrokeWidth(4)
            shapeDrawableBuilder.intoBackground()
        }

        when (holder.itemViewType) {

        }
    }
}
