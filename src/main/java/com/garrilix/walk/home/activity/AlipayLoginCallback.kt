package com.garrilix.walk.home.activity

/** The end of an Alipay login started by [unnamed.AlipayLoginPresenter]. */
interface AlipayLoginCallback {
    fun onAlipayLoginSucceeded()

    fun onAlipayLoginFailed(s: String?)
}
