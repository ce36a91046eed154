package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeToolImageTask

/** The walk home's tool row; a tap asks the page to reload its tasks ([onRefresh]). */
class HomeToolImageViewBinder(private val onRefresh: () -> Unit) : TextRowBinder<HomeToolImageTask>() {
    override fun text(item: HomeToolImageTask): CharSequence = "实用工具"

    override fun onClick(item: HomeToolImageTask): (() -> Unit) = onRefresh
}
