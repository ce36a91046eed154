package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.HomeTask
import unnamed.ErrorCallback
import unnamed.SpUtils
import unnamed.TaskItemCallback

/** Tells the server a task row was tapped with today's steps (the task starts); once taken, the owner handles the click. */
class TaskItemModel(private val callback: TaskItemCallback) {
    private val request = HomeRequest()

    fun clickTask(bean: HomeTask.DataBean.ListBean) {
        request.post<Any>("task_click", mapOf("task_id" to bean.id, "steps" to "${SpUtils.getLong("KEY_FLOW_COUNT", 0L)}"), Any::class.java,
            { (callback as? ErrorCallback)?.onShowError(it) }) { callback.onTaskClick(bean) }
    }
}
