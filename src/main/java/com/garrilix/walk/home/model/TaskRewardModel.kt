/*
 * Posts the uid and task id to flow_task_sign and hands the GoldBean, which may be null, to
 * onGoldReceived with an empty label. Failures go to onError.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import unnamed.GoldCallback

/** The gold of a walking-flow task's sign. */
class TaskRewardModel(private val callback: GoldCallback) {
    private val request = HomeRequest()

    fun requestFlowTaskSign(uid: String?, taskId: String) {
        request.post<GoldBean>("flow_task_sign", mapOf("uid" to uid, "task_id" to taskId), GoldBean::class.java,
            { callback.onError(it) }) { callback.onGoldReceived(it, "") }
    }
}
