package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeTask
import org.greenrobot.eventbus.EventBus
import unnamed.HomeCallback

/**
 * A task row of the walk home ([from] tells the list it is in): its title, gold and state; a task that is to do or
 * whose reward is ready is tapped through to the page.
 */
class HomeTaskItemViewBinder(private val from: Int, private val callback: HomeCallback) : TextRowBinder<HomeTask.DataBean.ListBean>() {
    override fun text(item: HomeTask.DataBean.ListBean): CharSequence = "${item.title ?: ""}  +${item.gold}金币  【${stateText(item)}】"

    override fun onClick(item: HomeTask.DataBean.ListBean): (() -> Unit)? =
        if (item.status == 2 || item.countdown > 0) null
        else ({ EventBus.getDefault().post(HomeItemClickEvent(HomeItemClickEvent.TASK, item)) })

    companion object {
        fun stateText(item: HomeTask.DataBean.ListBean): String = when {
            item.status == 2 -> "已完成"
            item.countdown > 0 -> "${item.countdown}秒"
            item.status == 1 -> "领取"
            else -> "去完成"
        }
    }
}
