/*
 * Draws each category title row as the same fixed line of text, with no tap action.
 */
package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeTaskCategoryTitle

/** The walk home's [HomeTaskCategoryTitle] row. */
class HomeTaskCategoryTitleViewBinder : TextRowBinder<HomeTaskCategoryTitle>() {
    override fun text(item: HomeTaskCategoryTitle): CharSequence = "赚金币任务"
}
