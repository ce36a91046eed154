package com.garrilix.walk.home.model

import com.garrilix.common.bean.YiDunVerifyBean
import unnamed.CaptchaCallback
import unnamed.ModelCallback

/**
 * The captcha of a withdrawal: whether the user still has to pass one ([requestCaptcha]) and the server's check of a
 * solved one ([verifyCaptcha]), both under [captchaCode]; a refusal goes under the code too and to [CaptchaCallback].
 */
class CaptchaModel(private val callback: ModelCallback<Any>) {
    val captchaCode = 108
    private val request = HomeRequest()

    fun requestCaptcha() = post("captcha_request", emptyMap())

    fun verifyCaptcha(validate: String, captchaId: String) =
        post("captcha_verify", mapOf("validate" to validate, "captcha_id" to captchaId))

    private fun post(name: String, params: Map<String, String>) {
        request.post<YiDunVerifyBean>(name, params, YiDunVerifyBean::class.java, {
            callback.onEvent(it, captchaCode)
            (callback as? CaptchaCallback)?.onCaptchaError(it)
        }) { callback.onResult(it, captchaCode) }
    }
}
