package com.garrilix.common.network

import androidx.lifecycle.ViewModel
import com.garrilix.common.HomeFreeInfo
import com.garrilix.common.bean.smzs.ToolUserBean
import com.garrilix.common.model.scan.ToolScanMainModel
import com.google.gson.reflect.TypeToken
import java.io.Closeable
import java.lang.reflect.Type
import unnamed.CallbackPair
import unnamed.ResultCallback
import unnamed.ResultWrapper
import unnamed.UserManager

/**
 * The view models' requests. Each launcher belongs to one view model: its requests are cancelled when the view
 * model is cleared. Requests carry the user's uid and token.
 */
class RequestLauncher private constructor(private val viewModel: ViewModel) {

    companion object {
        @JvmStatic
        fun request(viewModel: ViewModel) = RequestLauncher(viewModel)

        @JvmStatic
        fun from(viewModel: ViewModel) = RequestLauncher(viewModel)
    }

    private val api = ApiRequest().also { request -> viewModel.addCloseable(Closeable { request.cancel() }) }

    /** The scan tool's home: scan types and encyclopedia entries. */
    fun onResult(callback: ResultCallback<ToolScanMainModel.Result>) =
        post("tool_main", ToolScanMainModel.Result::class.java, callback)

    /** Unlocks free uses of the scan tool (after an ad). */
    fun onUnlock(callback: ResultCallback<Any>) = post("tool_unlock", Any::class.java, callback)

    /** The scan tool's free uses. */
    fun onSuccess(callback: ResultCallback<HomeFreeInfo>) = post("tool_free_info", HomeFreeInfo::class.java, callback)

    /** The scan tool's user page. */
    fun launchNewUser(callback: CallbackPair<ToolUserBean, ApiError>) =
        post("tool_user", ToolUserBean::class.java, pair(callback))

    fun execute(callback: CallbackPair<ToolUserBean, ApiError>) = launchNewUser(callback)

    /** Logs the user out; on success the app forgets the login. */
    fun launchExit(callback: CallbackPair<Any?, ApiError>) =
        post("logout", Any::class.java, object : ResultCallback<Any> {
            override fun onSuccess(response: Any?, code: Int) {
                UserManager.getInstance().logout()
                callback.onSuccess(response)
            }

            override fun onFailure(message: String?, code: Int) = callback.onError(ApiError(code != ApiRequest.CODE_NO_REPLY, code, message))
        })

    fun executeLogout(callback: CallbackPair<Any?, ApiError>) = launchExit(callback)

    /** The scan tool's home (the smzs version). */
    fun requestToolScanData(callback: ResultWrapper<ToolScanMainModel.Result>) =
        post("tool_main", ToolScanMainModel.Result::class.java, wrap(callback))

    /** The scan tool's home (the HuaWei version); its result type is the caller's. */
    inline fun <reified T> requestHuaWeiData(callback: ResultWrapper<T>) =
        post("hw_scan_main", object : TypeToken<T>() {}.type, wrap(callback))

    @PublishedApi
    internal fun <T> post(name: String, type: Type, callback: ResultCallback<T>, vararg params: Pair<String, String>) {
        val user = UserManager.getInstance()
        api.request(name, mapOf("uid" to user.uid, "token" to user.token, *params), type, object : ApiRequest.Callback<T> {
            override fun onSuccess(response: T, status: Int, msg: String?) = callback.onSuccess(response, status)

            override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) = callback.onFailure(errMsg, errCode)
        })
    }

    @PublishedApi
    internal fun <T> wrap(callback: ResultWrapper<T>) = ResultCallback<T>({ callback.onResult(it) }, { callback.onResult(null) })

    private fun <T : Any> pair(callback: CallbackPair<T, ApiError>) = object : ResultCallback<T> {
        override fun onSuccess(response: T?, code: Int) {
            if (response != null) callback.onSuccess(response) else callback.onError(ApiError(true, code, "no data"))
        }

        override fun onFailure(message: String?, code: Int) = callback.onError(ApiError(code != ApiRequest.CODE_NO_REPLY, code, message))
    }
}
