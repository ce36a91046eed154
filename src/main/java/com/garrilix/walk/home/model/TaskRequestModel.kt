package com.garrilix.walk.home.model

import com.garrilix.common.bean.BaseRequestModel
import unnamed.ResultCallback

/** Reports a task of [type] as done; the server's plain answer goes to the caller. */
class TaskRequestModel(private val callBack: ResultCallback<BaseRequestModel>) {
    private val request = HomeRequest()

    fun requestTask(type: String) {
        request.post<BaseRequestModel>("task_request", mapOf("type" to type), BaseRequestModel::class.java,
            { callBack.onFailure(it, -1) }) { callBack.onSuccess(it, 1) }
    }
}
