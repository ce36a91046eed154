/*
 * Supplies one title view per item, plus a dot-shaped indicator, to a MagicIndicator common
 * navigator. A click on a title is ignored while the view model is loading. Otherwise the click
 * moves the indicator to that index, selects the item's id in typeSelector, sets the same id and
 * item on the view model, and then reloads. No ViewPager is involved, so the indicator is moved by
 * hand.
 */
package com.garrilix.smzs.ui.fragment

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.example.library_mvvm.R
import com.garrilix.common.model.scan.ToolScanMainModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import unnamed.ColorHelper
import unnamed.DensityHelper

class ToolScanTitleAdapter constructor(
    private val items: List<ToolScanMainModel.Result.Type.MyList>,
    private val fragment: ToolScanFragment
) : CommonNavigatorAdapter() {

    /**
     * index must lie in 0 until items.size, the range that getCount reports.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = SimplePagerTitleView(context)
        simplePagerTitleView.text = items[index].title
        simplePagerTitleView.textSize = 14f
        // Each title is shifted 10dp downward.
        simplePagerTitleView.translationY = DensityHelper.dp2px(context, 10.0).toFloat()
        simplePagerTitleView.normalColor = Color.parseColor("#999999")
        // Unselected titles are drawn grey and the selected title white.
        simplePagerTitleView.selectedColor = ColorHelper.instance.getColor(R.color.white)
        simplePagerTitleView.setOnClickListener { onTitleClick(fragment, index, items, it) }
        return simplePagerTitleView
    }

    override fun getCount() = items.size

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws lineWidth rather than the title width. A 6dp width and height with a
        // 3dp corner radius therefore gives a round dot.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(1.6F)
        // The dot is raised 35dp above its default position.
        indicator.y = DensityHelper.dp2px(context, -35.0).toFloat()
        indicator.lineHeight = DensityHelper.dp2px(context, 6.0).toFloat()
        indicator.lineWidth = DensityHelper.dp2px(context, 6.0).toFloat()
        indicator.roundRadius = DensityHelper.dp2px(context, 3.0).toFloat()
        indicator.setColors(Color.parseColor("#FFFFFF"))
        return indicator
    }

    companion object {
        /**
         * Every title view installs this click handler with its own index and the shared item
         * list.
         */
        private fun onTitleClick(
            fragment: ToolScanFragment,
            index: Int,
            list: List<ToolScanMainModel.Result.Type.MyList>,
            view: View
        ) {
            // Ignore tab switches while a scan is in progress
            if (fragment.mViewModel.loadingState.value == true) {
                return
            }
            // onPageSelected followed by onPageScrolled with a zero offset places the indicator on
            // the index at once.
            fragment.magicIndicator.onPageSelected(index)
            fragment.magicIndicator.onPageScrolled(index, 0f, 0)
            // The same list[index].id goes to typeSelector and to setCategory, so both show the
            // same category.
            fragment.typeSelector.select(list[index].id)
            fragment.mViewModel.setCategory(list[index].id)
            fragment.mViewModel.setSelectedItem(list[index])
            // reload is called last, after both the category and the selected item have been set.
            fragment.mViewModel.reload()
        }
    }
}
