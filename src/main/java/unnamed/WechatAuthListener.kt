package unnamed

import com.garrilix.common.bean.tx.WechatBean

/** Told the end of a WeChat binding by [WechatAuthHelper]. */
interface WechatAuthListener {
    fun onWechatBindSuccess(bean: WechatBean)

    fun onWechatBindError(msg: String)
}
