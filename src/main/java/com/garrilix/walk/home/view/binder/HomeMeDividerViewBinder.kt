/*
 * Builds each divider row as a plain full-width View made in code, with nothing inflated.
 */
package com.garrilix.walk.home.view.binder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeMeDivider
import me.drakeet.multitype.ItemViewBinder

/** The walk home's divider row: a thin grey band. */
class HomeMeDividerViewBinder : ItemViewBinder<HomeMeDivider, HomeMeDividerViewBinder.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = Holder(View(parent.context).apply {
        /**
         * The height is 8dp in pixels: at density 2 it is 16 pixels, and toInt drops any fraction.
         */
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (8 * parent.resources.displayMetrics.density).toInt())
        setBackgroundColor(Color.parseColor("#F2F2F2"))
    })

    /**
     * Dividers carry nothing to show, so binding leaves the view as it was created.
     */
    override fun onBindViewHolder(holder: Holder, item: HomeMeDivider) {}
}
