package unnamed

/** Told the end of an Alipay binding by [AlipayAuthHelper]. */
interface AlipayAuthListener {
    fun onAlipayBindSuccess()

    fun onAlipayBindError(msg: String)
}
