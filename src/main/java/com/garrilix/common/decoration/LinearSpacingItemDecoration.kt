/*
 * Spaces and colors the gaps of a vertical RecyclerView. getItemOffsets reserves a bottom gap
 * under every row except the last, and adds a top gap on the first row and a bottom gap on the
 * last when the edge flag is set. onDraw then fills those same strips with the paint, adding the
 * child's translationY so the strips move with animated rows.
 */
package com.garrilix.common.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of [space] px between the rows of a vertical list, painted in [color] (0: left transparent), starting
 * [marginStart] px in from the left. With [includeEdge] there is a gap above the first and below the last row too.
 */
class LinearSpacingItemDecoration(
    private val space: Float,
    color: Int,
    private val includeEdge: Boolean,
    private val marginStart: Int,
) : RecyclerView.ItemDecoration() {

    constructor(space: Int, color: Int, includeEdge: Boolean) : this(space.toFloat(), color, includeEdge, 0)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    /**
     * Rounds space to whole pixels but never to 0 for a positive space: 0.3 rounds to 0 and is
     * raised to 1, while 2.6 gives 3.
     */
    private val gap = Math.round(space).coerceAtLeast(if (space > 0f) 1 else 0)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (includeEdge && position == 0) outRect.top = gap
        if (position < last || includeEdge) outRect.bottom = gap
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == 0 || gap == 0) return
        val left = (parent.paddingLeft + marginStart).toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Skips the last row unless edges are on, matching getItemOffsets so color is drawn
            // only where a gap was reserved.
            if (position == RecyclerView.NO_POSITION || (position >= last && !includeEdge)) continue
            val top = child.bottom + child.translationY
            c.drawRect(left, top, right, top + gap, paint)
            if (includeEdge && position == 0) {
                val above = child.top + child.translationY
                c.drawRect(left, above - gap, right, above, paint)
            }
        }
    }
}
