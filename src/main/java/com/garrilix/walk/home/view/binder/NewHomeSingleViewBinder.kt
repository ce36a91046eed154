package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.NewHomeSingleTask
import org.greenrobot.eventbus.EventBus

/** The walk home's hundred-yuan sign-in row: how many of its days are signed; a tap signs the next one. */
class NewHomeSingleViewBinder : TextRowBinder<NewHomeSingleTask>() {
    override fun text(item: NewHomeSingleTask): CharSequence =
        "百元签到（${item.data.list?.count { (it as? Map<*, *>)?.get("signed") == true } ?: 0}/${item.data.list?.size ?: 0}）"

    override fun onClick(item: NewHomeSingleTask): (() -> Unit) = { EventBus.getDefault().post(HomeItemClickEvent(HomeItemClickEvent.SIGN_DAY, item)) }
}
