/*
 * Draws a HomeTask as a vertical LinearLayout holding one text row per entry of data.list. It uses
 * one HomeTaskItemViewBinder only through its create and bind, building and binding each child
 * outside the adapter.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeTask
import me.drakeet.multitype.ItemViewBinder
import unnamed.HomeCallback

/** A block of task rows of the walk home ([from] tells the list it is in), each drawn as [HomeTaskItemViewBinder] draws one. */
class NewHomeTaskListViewBinder(private val from: Int, private val callback: HomeCallback) :
    ItemViewBinder<HomeTask, NewHomeTaskListViewBinder.Holder>() {
    class Holder(val box: LinearLayout) : RecyclerView.ViewHolder(box)

    /**
     * One row binder serves every block this binder draws.
     */
    private val row = HomeTaskItemViewBinder(from, callback)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = Holder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, item: HomeTask) {
        // A recycled holder still holds the previous block's rows; without clearing, rows would
        // pile up on each bind.
        holder.box.removeAllViews()
        // A null data or list leaves the block empty. Each bind builds fresh children, so a block
        // of 5 tasks creates 5 TextViews every time it is bound.
        item.data?.list?.forEach { task ->
            val taskHolder = row.create(holder.box)
            // bind sets both the text and the tap, so a task here posts the same TASK event as a
            // standalone row.
            row.bind(taskHolder, task)
            holder.box.addView(taskHolder.itemView)
        }
    }
}
