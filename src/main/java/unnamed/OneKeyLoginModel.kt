package unnamed

import com.garrilix.common.network.ApiRequest
import com.google.gson.JsonObject

/**
 * Logs the user in with a one-click phone token ([code]: the verification token, [ticket]: the carrier's access code):
 * the login the server gives is stored, and the owner gets the answer under [code].
 */
class OneKeyLoginModel(private val callback: OneKeyLoginCallback) {
    val code = 109
    private val api = ApiRequest()

    fun requestOneKeyLogin(uid: String?, code: String?, ticket: String?) {
        api.request("one_key_login", ApiRequest.params("uid", uid ?: "", "code", code ?: "", "ticket", ticket ?: ""),
            JsonObject::class.java, object : ApiRequest.Callback<JsonObject> {
                override fun onSuccess(response: JsonObject?, status: Int, msg: String?) {
                    val token = response?.get("token")?.asString
                    if (!token.isNullOrEmpty()) UserManager.getInstance().login(response.get("uid")?.asString, token)
                    callback.onResult(response, this@OneKeyLoginModel.code)
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) =
                    callback.onEvent(errMsg, this@OneKeyLoginModel.code)
            })
    }
}
