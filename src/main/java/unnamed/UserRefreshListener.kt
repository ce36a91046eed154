package unnamed

import com.garrilix.common.bean.tx.WechatBean

/** A page showing the user: told the end of a WeChat login, then to reload the user. */
interface UserRefreshListener {
    fun onUserRefresh()

    fun onWxLoginSuccess(user: WechatBean?)

    fun onWxLoginFailed(msg: String?)
}
