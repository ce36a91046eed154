package unnamed

/** A captcha request or check failed. */
interface CaptchaCallback {
    fun onCaptchaError(errMsg: String)
}
