package unnamed

/** Told the end of binding Alipay ([AlipayLoginPresenter]). */
interface PayBindListener {
    fun onAlipayBindSuccess()

    fun onAlipayBindFail(errorMsg: String)
}
