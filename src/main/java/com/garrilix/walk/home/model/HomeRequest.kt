package com.garrilix.walk.home.model

import com.garrilix.common.network.ApiRequest
import java.lang.reflect.Type
import unnamed.UserManager

/**
 * The walk home models' requests: every call carries the user's uid and token; a reply's data goes to [ok], a
 * refusal or no reply to [fail] with its message.
 */
internal class HomeRequest {
    private val api = ApiRequest()

    fun <T> post(name: String, params: Map<String, String?>, type: Type, fail: (String) -> Unit, ok: (T?) -> Unit) {
        val all = LinkedHashMap<String, String>()
        all["uid"] = UserManager.getInstance().uid ?: ""
        all["token"] = UserManager.getInstance().token ?: ""
        params.forEach { (k, v) -> all[k] = v ?: "" }
        api.request(name, all, type, object : ApiRequest.Callback<T> {
            override fun onSuccess(response: T?, status: Int, msg: String?) = ok(response)
            override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) = fail(errMsg ?: "")
        })
    }
}
