package unnamed

/**
 * Told the end of binding Alipay ([AlipayLoginPresenter]). Its users name the two answers differently
 * (onBindSuccess/onBindFail, onAlipayBound/onAlipayBindFailed): the presenter calls the first pair, which by default
 * passes on to the second.
 */
interface AlipayBindCallback {
    fun onBindSuccess() = onAlipayBound()

    fun onBindFail(msg: String?) = onAlipayBindFailed(msg)

    fun onAlipayBound() {}

    fun onAlipayBindFailed(message: String?) {}
}
