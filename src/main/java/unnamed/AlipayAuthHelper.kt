package unnamed

import android.app.Activity
import android.content.Context
import com.garrilix.common.bean.walk.ZfbAuthBean
import com.garrilix.common.model.BindZfbModel
import com.garrilix.signin.AlipaySignIn

/**
 * Binds Alipay to the logged-in user: [startAuth] asks the server (BindZfbModel) for the auth string, the user
 * authorises it in Alipay, and the auth code goes back to the server; BindZfbModel answers through the three
 * public methods, the listener is told the end.
 */
class AlipayAuthHelper(private val context: Context, private val listener: AlipayAuthListener) {
    private val model = BindZfbModel(this)

    fun startAuth() = model.requestZfbAuth()

    fun onAuthSuccess(bean: ZfbAuthBean) {
        val activity = context as? Activity
        if (activity == null) {
            onBindError("支付宝授权失败")
            return
        }
        AlipaySignIn.auth(activity, bean.authStr) { resultStatus, authCode ->
            if (resultStatus == AlipaySignIn.STATUS_OK) {
                model.bindALiPayInfo(UserManager.getInstance().token, authCode, bean.authStr)
            } else {
                onBindError(if (resultStatus == AlipaySignIn.STATUS_CANCEL) "取消授权" else "支付宝授权失败")
            }
        }
    }

    fun onBindSuccess() = listener.onAlipayBindSuccess()

    fun onBindError(msg: String?) = listener.onAlipayBindError(msg ?: "")

    fun onDestroy() = model.onDestroy()
}
