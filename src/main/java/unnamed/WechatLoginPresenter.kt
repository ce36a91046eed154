package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.LoginConstants
import com.garrilix.common.network.ApiRequest
import com.garrilix.signin.WechatSignIn
import com.garrilix.walk.home.activity.WechatLoginCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus

/**
 * WeChat login (or binding, for a logged-in user). [startLogin] asks WeChat for the user's authorisation; its code
 * comes back as a [BindWXEvent] with the position the login was started from, and the page that started it hands
 * the code to [loginWithCode], which has the server log in with it: the login is stored and the owner told.
 * The owner is one of three kinds (the constructors); the other method names are the ones its users call.
 */
class WechatLoginPresenter private constructor(private val activity: Activity?) {
    private var succeeded: (WechatBean?) -> Unit = {}
    private var failed: (String?) -> Unit = {}
    private val request = ApiRequest()

    constructor(activity: Activity?, callback: WechatLoginCallback) : this(activity) {
        succeeded = callback::onWechatLoginSucceeded
        failed = callback::onWechatLoginFailed
    }

    constructor(activity: Activity?, listener: UserRefreshListener) : this(activity) {
        succeeded = {
            listener.onWxLoginSuccess(it)
            listener.onUserRefresh()
        }
        failed = listener::onWxLoginFailed
    }

    constructor(activity: Activity?, listener: AccountBindListener) : this(activity) {
        succeeded = listener::onWechatBindSuccess
        failed = { listener.onWechatBindFail(it ?: "") }
    }

    /** Asks WeChat for the user's authorisation; the code is posted as BindWXEvent(code, [position]). */
    fun startLogin(position: String) {
        val context = activity ?: return
        WechatSignIn.authorize(context, position, object : WechatSignIn.Listener {
            override fun onCode(code: String, state: String) {
                EventBus.getDefault().post(BindWXEvent(code, state))
            }

            override fun onFailed(cancelled: Boolean, msg: String) = failed(msg)
        })
    }

    fun startWxLogin(position: String) = startLogin(position)

    /** Binding WeChat for a payout: the code comes back under [LoginConstants.BIND_WX]. */
    fun login() = startLogin(LoginConstants.BIND_WX.toString())

    /** Logs in with the WeChat code (binds WeChat when the user is logged in already). */
    fun loginWithCode(code: String?) {
        if (code.isNullOrEmpty()) {
            failed("授权失败")
            return
        }
        request.request("wx_login", ApiRequest.params("code", code, "token", UserManager.getInstance().token),
            JsonObject::class.java, object : ApiRequest.Callback<JsonObject> {
                override fun onSuccess(response: JsonObject?, status: Int, msg: String?) {
                    if (response == null) {
                        failed(msg)
                        return
                    }
                    storeLogin(response)
                    succeeded(Gson().fromJson(response, WechatBean::class.java))
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) = failed(errMsg)
            })
    }

    fun handleLoginCode(code: String?) = loginWithCode(code)

    fun bindWechat(code: String?) = loginWithCode(code)

    fun onDestroy() = request.cancel()

    companion object {
        /** Stores the login of a login reply ({uid, token}) unless it is the one the app holds. */
        @JvmStatic
        fun storeLogin(reply: JsonObject) {
            val token = reply.get("token")?.takeIf { !it.isJsonNull }?.asString
            val user = UserManager.getInstance()
            if (!token.isNullOrEmpty() && token != user.token) {
                user.login(reply.get("uid")?.takeIf { !it.isJsonNull }?.asString, token)
            }
        }
    }
}
