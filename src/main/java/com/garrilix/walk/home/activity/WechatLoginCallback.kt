package com.garrilix.walk.home.activity

import com.garrilix.common.bean.tx.WechatBean

/** The end of a WeChat login started by [unnamed.WechatLoginPresenter]. */
interface WechatLoginCallback {
    fun onWechatLoginSucceeded(wechatBean: WechatBean?)

    fun onWechatLoginFailed(s: String?)
}
