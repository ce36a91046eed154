package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import unnamed.GoldCallback

/** The gold of a finished task: a main task ([receiveTaskReward]) or a secondary one ([receiveSecondaryTaskReward]). */
class TaskAwardModel(private val callback: GoldCallback) {
    private val request = HomeRequest()

    fun receiveTaskReward(taskId: String) = receive(taskId, "0")

    fun receiveSecondaryTaskReward(taskId: String) = receive(taskId, "1")

    private fun receive(taskId: String, type: String) {
        request.post<GoldBean>("task_reward", mapOf("task_id" to taskId, "type" to type), GoldBean::class.java,
            { callback.onError(it) }) { callback.onGoldReceived(it, "") }
    }
}
