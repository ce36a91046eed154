package unnamed

/** A captcha request the server refused. */
interface CaptchaCallback {
    fun onCaptchaError(errMsg: String)
}
