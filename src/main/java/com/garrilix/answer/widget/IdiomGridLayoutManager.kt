package com.garrilix.answer.widget

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomAdapter

/**
 * The idiom grid: each cell stands where its id puts it, row * [COLUMNS] + column, so crossing idioms share their
 * cell. The rows and columns in use are centred, with square cells as large as the view allows.
 */
class IdiomGridLayoutManager : RecyclerView.LayoutManager() {
    private var recyclerView: RecyclerView? = null

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val cells = (recyclerView?.adapter as? AnswerIdiomAdapter)?.data
        if (cells.isNullOrEmpty() || state.itemCount != cells.size) return
        val left = cells.minOf { it.id % COLUMNS }
        val top = cells.minOf { it.id / COLUMNS }
        val columns = cells.maxOf { it.id % COLUMNS } - left + 1
        val rows = cells.maxOf { it.id / COLUMNS } - top + 1
        val freeWidth = width - paddingLeft - paddingRight
        val freeHeight = height - paddingTop - paddingBottom
        val size = minOf(freeWidth / columns, freeHeight / rows).coerceAtLeast(0)
        val x0 = paddingLeft + (freeWidth - size * columns) / 2
        val y0 = paddingTop + (freeHeight - size * rows) / 2
        cells.forEachIndexed { i, cell ->
            val view = recycler.getViewForPosition(i)
            addView(view)
            val spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
            view.measure(spec, spec)
            val x = x0 + (cell.id % COLUMNS - left) * size
            val y = y0 + (cell.id / COLUMNS - top) * size
            layoutDecorated(view, x, y, x + size, y + size)
        }
    }

    companion object {
        /** Columns of the grid that the cell ids count in. */
        const val COLUMNS = 9
    }
}
