package unnamed

import android.app.Activity
import android.content.Context
import com.garrilix.common.bean.walk.ZfbAuthBean
import com.garrilix.common.network.ApiRequest
import com.garrilix.signin.AlipaySignIn
import com.garrilix.walk.home.activity.AlipayLoginCallback
import com.google.gson.JsonObject

/**
 * Alipay login (or binding, for a logged-in user): [login] gets the auth string from the server, lets the user
 * authorise it in Alipay, and [bindAlipay] has the server log in / bind with the auth code; the login is stored and
 * the owner told. The owner is one of three kinds (the constructors).
 */
class AlipayLoginPresenter private constructor(private val context: Context?) {
    private var succeeded: () -> Unit = {}
    private var failed: (String?) -> Unit = {}
    private val request = ApiRequest()

    constructor(context: Context?, callback: AlipayLoginCallback) : this(context) {
        succeeded = callback::onAlipayLoginSucceeded
        failed = callback::onAlipayLoginFailed
    }

    constructor(context: Context?, callback: AlipayBindCallback) : this(context) {
        succeeded = callback::onBindSuccess
        failed = callback::onBindFail
    }

    constructor(context: Context?, listener: PayBindListener) : this(context) {
        succeeded = listener::onAlipayBindSuccess
        failed = { listener.onAlipayBindFail(it ?: "") }
    }

    fun login() {
        val activity = context as? Activity ?: return
        request.fetchZfbAuth(object : ApiRequest.Callback<Any> {
            override fun onSuccess(response: Any?, status: Int, msg: String?) {
                val authStr = (response as? ZfbAuthBean)?.authStr
                if (authStr.isNullOrEmpty()) {
                    failed(msg)
                    return
                }
                AlipaySignIn.auth(activity, authStr) { resultStatus, authCode ->
                    when (resultStatus) {
                        AlipaySignIn.STATUS_OK -> bindAlipay(authCode)
                        AlipaySignIn.STATUS_CANCEL -> failed("取消授权")
                        else -> failed("支付宝授权失败")
                    }
                }
            }

            override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) = failed(errMsg)
        })
    }

    fun bindAlipay() = login()

    /** Has the server log in / bind with an Alipay auth code the user gave. */
    fun bindAlipay(authCode: String) {
        request.request("alipay_login", ApiRequest.params("auth_code", authCode, "token", UserManager.getInstance().token),
            JsonObject::class.java, object : ApiRequest.Callback<JsonObject> {
                override fun onSuccess(response: JsonObject?, status: Int, msg: String?) {
                    response?.let { WechatLoginPresenter.storeLogin(it) }
                    succeeded()
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) = failed(errMsg)
            })
    }

    fun onDestroy() = request.cancel()
}
