package com.garrilix.answer.mvvm.viewmodel

import com.garrilix.common.network.ApiRequest
import unnamed.UserManager
import java.lang.reflect.Type

/**
 * The quiz's requests through [ApiRequest]: each carries the user's token; a reply reaches [onOk], a refusal or a
 * missing reply reaches [onFail] with its message. Nothing is delivered after [cancel].
 */
class QuizRequest {
    private val requests = mutableListOf<ApiRequest>()

    fun <T> post(
        api: String,
        params: Map<String, String?>,
        type: Type,
        onOk: (T?) -> Unit,
        onFail: (String?) -> Unit = {}
    ) {
        val request = ApiRequest()
        requests.add(request)
        val body = LinkedHashMap<String, String>()
        body["token"] = UserManager.getInstance().getToken() ?: ""
        params.forEach { (k, v) -> body[k] = v ?: "" }
        request.request(api, body, type, object : ApiRequest.Callback<T> {
            override fun onSuccess(response: T, status: Int, msg: String?) {
                requests.remove(request)
                onOk(response)
            }

            override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                requests.remove(request)
                onFail(errMsg)
            }
        })
    }

    fun cancel() {
        requests.forEach { it.cancel() }
        requests.clear()
    }
}
