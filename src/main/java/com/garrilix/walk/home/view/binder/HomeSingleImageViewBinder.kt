/*
 * Draws each single-image row as a fixed line of text, whatever the item holds, with no tap
 * action.
 */
package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeSingleImageTask

/** The walk home's [HomeSingleImageTask] row. */
class HomeSingleImageViewBinder : TextRowBinder<HomeSingleImageTask>() {
    override fun text(item: HomeSingleImageTask): CharSequence = "精选活动"
}
