package unnamed

import com.garrilix.common.bean.tx.WechatBean

/** Told the end of binding WeChat to the logged-in user ([WechatLoginPresenter.bindWechat]). */
interface AccountBindListener {
    fun onWechatBindSuccess(bean: WechatBean?)

    fun onWechatBindFail(errorMsg: String)
}
