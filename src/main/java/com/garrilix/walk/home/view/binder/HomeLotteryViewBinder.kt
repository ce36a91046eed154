/*
 * Draws each lottery row as the fixed text below, whatever the item holds, with no tap action.
 */
package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeLotteryTask

/** The walk home's [HomeLotteryTask] row. */
class HomeLotteryViewBinder : TextRowBinder<HomeLotteryTask>() {
    override fun text(item: HomeLotteryTask): CharSequence = "幸运抽奖"
}
