package com.garrilix.common.decoration

/** A grid spacing with the same gap between columns and between rows. */
class GridSpacingItemDecoration(spanCount: Int, spacing: Int, includeEdge: Boolean) :
    com.garrilix.common.widget.GridSpacingItemDecoration(spanCount, spacing, spacing, includeEdge)
