package unnamed

import android.content.Context
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.BindPosition
import com.garrilix.common.model.BindWXModel
import com.garrilix.common.network.ApiRequest
import com.garrilix.signin.WechatSignIn
import org.greenrobot.eventbus.EventBus

/**
 * Binds WeChat to the logged-in user: [requestLogin] asks WeChat for the authorisation (its code comes back as a
 * [BindWXEvent] at [BindPosition.绑定微信]); [fetchAccessToken] gets the WeChat profile of the code from the server
 * and binds it (BindWXModel); the listener is told the end.
 */
class WechatAuthHelper(private val context: Context, private val listener: WechatAuthListener) {
    private val request = ApiRequest()
    private var inviteeUid = ""

    fun requestLogin(inviteeUid: String) {
        this.inviteeUid = inviteeUid
        WechatSignIn.authorize(context, BindPosition.绑定微信.toString(), object : WechatSignIn.Listener {
            override fun onCode(code: String, state: String) {
                EventBus.getDefault().post(BindWXEvent(code, state))
            }

            override fun onFailed(cancelled: Boolean, msg: String) = listener.onWechatBindError(msg)
        })
    }

    fun fetchAccessToken(code: String) {
        request.request("wx_user", ApiRequest.params("code", code, "invitee_uid", inviteeUid),
            WechatBean::class.java, object : ApiRequest.Callback<WechatBean> {
                override fun onSuccess(response: WechatBean?, status: Int, msg: String?) {
                    if (response == null) {
                        listener.onWechatBindError(msg ?: "")
                        return
                    }
                    BindWXModel(object : ResultListener {
                        override fun onFail(errCode: Int, errMsg: String?) = listener.onWechatBindError(errMsg ?: "")

                        override fun onSuccess(code: Int, msg: String?) = listener.onWechatBindSuccess(response)
                    }).requestBindWX(UserManager.getInstance().token, response)
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) =
                    listener.onWechatBindError(errMsg ?: "")
            })
    }
}
