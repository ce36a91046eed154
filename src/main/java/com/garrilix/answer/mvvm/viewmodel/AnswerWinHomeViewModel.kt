/*
 * Serves the 赢千元 tab and its pass dialogs. Each request method sends one quiz call through a
 * shared QuizRequest and posts the reply to a public LiveData. withdraw takes the step as a
 * parameter, and both of its steps post to withdrawResult. Captcha verification and captcha
 * failure reports both land in captchaVerifyError; when the call itself fails, a locally built
 * error marked captcha_verify_out is posted there. Boolean replies are read with it == true, so a
 * null reply counts as false. onCleared cancels the calls still tracked.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean
import com.garrilix.common.bean.xyjb.WithdrawInfoBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The "赢千元" tab (AnswerWinHomeFragment) and its Pass* dialogs. */
class AnswerWinHomeViewModel : BaseViewModel() {
    private val quiz = QuizRequest()

    /**
     * Home data arrives as ApiResponse, so a failed load comes with its message rather than as a
     * missing value.
     */
    val homeData = MutableLiveData<ApiResponse<AnswerWinHomeBean>?>()
    val withdrawInfo = MutableLiveData<WithdrawInfoBean?>()
    val signUpResult = MutableLiveData<String?>()
    val takeLivesResult = MutableLiveData<TakeLivesBean.Result?>()
    val answerResult = MutableLiveData<AnswerQYResultBean.Result?>()
    val bindPhoneResult = MutableLiveData<Boolean?>()
    val phoneCodeResult = MutableLiveData<Boolean?>()
    val alipayAuthInfo = MutableLiveData<AlipayAuthBean.Result?>()
    val phoneVerifyResult = MutableLiveData<Boolean?>()
    val captchaVerifyResult = MutableLiveData<YiDunVerifyBean.Result>()
    val captchaVerifyError = MutableLiveData<YiDunVerifyErrorBean.Result?>()
    val withdrawResult = MutableLiveData<WithdrawResultBean.Result?>()
    val applyWithdrawResult = MutableLiveData<Boolean?>()
    val finalPassFailResult = MutableLiveData<Boolean?>()

    fun requestHomeData() = quiz.post<AnswerWinHomeBean>("quiz_win_home", emptyMap(), AnswerWinHomeBean::class.java,
        { homeData.value = ApiResponse.success(it) }, { homeData.value = ApiResponse.error(it) })

    /**
     * A failure leaves withdrawInfo unchanged.
     */
    fun requestWithdrawInfo() = quiz.post<WithdrawInfoBean>("quiz_win_withdraw_info", emptyMap(),
        WithdrawInfoBean::class.java, { withdrawInfo.value = it })

    /**
     * A failure toasts and posts null, so observers must treat null as a failed sign-up.
     */
    fun signUp() = quiz.post<String>("quiz_sign_up", emptyMap(), String::class.java,
        { signUpResult.value = it }, { ToastHelper.show(it ?: "报名失败"); signUpResult.value = null })

    /**
     * The same take-lives call as on the other screens; null marks a failure.
     */
    fun takeLives() = quiz.post<TakeLivesBean.Result>("quiz_take_lives", emptyMap(), TakeLivesBean.Result::class.java,
        { takeLivesResult.value = it }, { ToastHelper.show(it ?: "领取失败"); takeLivesResult.value = null })

    fun requestAnswerResult() = quiz.post<AnswerQYResultBean.Result>("quiz_result", emptyMap(),
        AnswerQYResultBean.Result::class.java, { answerResult.value = it })

    /** Step "1" pre-orders, step "2" pays out; type "1" WeChat, "2" Alipay. */
    fun withdraw(step: String, withdrawId: String, type: String) = quiz.post<WithdrawResultBean.Result>(
        "quiz_win_withdraw", mapOf("step" to step, "withdraw_id" to withdrawId, "type" to type),
        WithdrawResultBean.Result::class.java, { withdrawResult.value = it }, { ToastHelper.show(it ?: "提现失败") })

    /**
     * A null reply is dropped. A failed call posts a locally built error with captcha_verify_out
     * set and the message as its text, so one observer of captchaVerifyError sees both kinds of
     * failure.
     */
    fun verifyCaptcha(validate: String, captchaId: String) = quiz.post<YiDunVerifyBean.Result>("quiz_captcha_verify",
        mapOf("validate" to validate, "captcha_id" to captchaId), YiDunVerifyBean.Result::class.java,
        { if (it != null) captchaVerifyResult.value = it },
        { captchaVerifyError.value = YiDunVerifyErrorBean.Result().apply { captcha_verify_out = true; captcha_verify_out_text = it } })

    /**
     * The server's reply to a failure report and a failed call both end up in captchaVerifyError;
     * the latter is built the same way as in verifyCaptcha.
     */
    fun reportCaptchaFail() = quiz.post<YiDunVerifyErrorBean.Result>("quiz_captcha_fail", emptyMap(),
        YiDunVerifyErrorBean.Result::class.java, { captchaVerifyError.value = it },
        { captchaVerifyError.value = YiDunVerifyErrorBean.Result().apply { captcha_verify_out = true; captcha_verify_out_text = it } })

    /**
     * Any failure posts false without a toast, and a null reply also reads as false.
     */
    fun verifyPhone(token: String, accessToken: String) = quiz.post<Boolean>("quiz_phone_verify",
        mapOf("token" to token, "access_token" to accessToken), Boolean::class.javaObjectType,
        { phoneVerifyResult.value = it == true }, { phoneVerifyResult.value = false })

    /**
     * Only a successful call posts; on failure, finalPassFailResult keeps its value.
     */
    fun confirmFinalPassFail() = quiz.post<Boolean>("quiz_final_fail", emptyMap(), Boolean::class.javaObjectType,
        { finalPassFailResult.value = it == true })

    fun requestAlipayAuth() = quiz.post<AlipayAuthBean.Result>("quiz_alipay_auth", emptyMap(),
        AlipayAuthBean.Result::class.java, { alipayAuthInfo.value = it })

    fun sendPhoneCode(phone: String) = quiz.post<Any>("quiz_phone_code", mapOf("phone" to phone), Any::class.java,
        { phoneCodeResult.value = true }, { ToastHelper.show(it ?: "发送失败"); phoneCodeResult.value = false })

    fun bindPhone(phone: String, code: String) = quiz.post<Boolean>("quiz_bind_phone",
        mapOf("phone" to phone, "code" to code), Boolean::class.javaObjectType,
        { bindPhoneResult.value = it == true }, { ToastHelper.show(it ?: "绑定失败"); bindPhoneResult.value = false })

    /** Withdraws the last round's prize from the result dialog: type "1" WeChat, "2" Alipay. */
    fun applyWithdraw(type: String) = quiz.post<Boolean>("quiz_withdraw", mapOf("type" to type),
        Boolean::class.javaObjectType, { applyWithdrawResult.value = it == true },
        { ToastHelper.show(it ?: "提现失败"); applyWithdrawResult.value = false })

    /**
     * Cancels the quiz calls still pending before the model is cleared.
     */
    override fun onCleared() {
        quiz.cancel()
        super.onCleared()
    }
}
