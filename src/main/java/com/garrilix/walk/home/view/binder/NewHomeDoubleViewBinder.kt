package com.garrilix.walk.home.view.binder

import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.NewHomeDoubleTask

/** The walk home's double-task row (drawn in [activity]). */
class NewHomeDoubleViewBinder(private val activity: FragmentActivity) : TextRowBinder<NewHomeDoubleTask>() {
    override fun text(item: NewHomeDoubleTask): CharSequence = "双倍任务"
}
