/*
 * Posts home_header_tasks and delivers the parsed list, whose entries may be null, under 103.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.google.gson.reflect.TypeToken
import unnamed.ErrorCallback
import unnamed.ModelCallback

/** The walk home's header tasks, under [taskCode]. */
class TaskListModel(private val callback: ModelCallback<Any>) {
    val taskCode = 103
    private val request = HomeRequest()

    fun loadTaskList(uid: String?) {
        // A TypeToken keeps the element type, which a plain List class literal would lose to
        // erasure, so Gson builds MainHeaderTaskBean objects rather than maps.
        request.post<List<MainHeaderTaskBean?>>("home_header_tasks", mapOf("uid" to uid),
            object : TypeToken<List<MainHeaderTaskBean?>>() {}.type, { (callback as? ErrorCallback)?.onLoadError(it) }) {
            callback.onResult(it, taskCode)
        }
    }
}
