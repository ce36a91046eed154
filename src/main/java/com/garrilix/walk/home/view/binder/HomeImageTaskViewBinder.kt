package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeImageTask

/** The walk home's [HomeImageTask] row. */
class HomeImageTaskViewBinder : TextRowBinder<HomeImageTask>() {
    override fun text(item: HomeImageTask): CharSequence = "热门任务"
}
