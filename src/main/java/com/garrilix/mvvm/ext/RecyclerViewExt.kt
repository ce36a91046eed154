/*
 * Extension functions that set up a RecyclerView in one call. init sets its layout manager,
 * adapter and nested scrolling, then returns the same view so calls can be chained. The four other
 * functions pass their arguments unchanged to init.
 */
package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

/** Sets up the list: its layout manager, adapter and whether it scrolls nested (isScroll). */
fun RecyclerView.init(
    layoutManager: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    // The parameter has the same name as the view's property, so the property is reached through
    // this.
    this.layoutManager = layoutManager
    adapter = bindAdapter
    // With false, the list takes no part in nested scrolling with its parent.
    isNestedScrollingEnabled = isScroll
    return this
}

fun RecyclerView.initList(layoutManager: RecyclerView.LayoutManager, bindAdapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    init(layoutManager, bindAdapter, isScroll)

fun RecyclerView.setLinear(layoutManager: RecyclerView.LayoutManager, bindAdapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    init(layoutManager, bindAdapter, isScroll)

fun RecyclerView.setupRecycler(layoutManager: RecyclerView.LayoutManager, bindAdapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    init(layoutManager, bindAdapter, isScroll)

fun RecyclerView.setupRecyclerView(layoutManager: RecyclerView.LayoutManager, bindAdapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    init(layoutManager, bindAdapter, isScroll)
