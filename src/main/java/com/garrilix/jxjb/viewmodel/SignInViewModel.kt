/*
 * These are the network calls of the newer sign-in withdrawal. Every public method goes through
 * post, which adds the user's uid and token and turns the reply into a LiveData value. A failure
 * posts null for the info and withdraw calls, false for the phone check, and an error bean for the
 * captcha. yiDunReset posts nothing either way. Observers read the read-only getters.
 */
package com.garrilix.jxjb.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.xyjb.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawResultBean
import com.garrilix.common.network.ApiRequest
import com.google.gson.JsonObject
import java.lang.reflect.Type
import unnamed.UserManager

/**
 * The requests of the newer sign-in's withdrawal: a day's withdrawal info, the withdrawal itself (null result: refused),
 * the phone check by one-click token, the captcha check. Callers may call from any thread: results are posted.
 */
class SignInViewModel {
    private val api = ApiRequest()
    private val _secondWithdrawInfo = MutableLiveData<NewerSecondSignInWithdrawInfoBean?>()
    private val _withdrawResult = MutableLiveData<NewerSignInWithdrawResultBean?>()
    private val _phoneVerified = MutableLiveData<Boolean>()
    private val _yiDunVerify = MutableLiveData<YiDunVerifyBean.Result>()
    private val _yiDunVerifyError = MutableLiveData<YiDunVerifyErrorBean.Result?>()

    val secondWithdrawInfo: LiveData<NewerSecondSignInWithdrawInfoBean?> get() = _secondWithdrawInfo
    val withdrawResult: LiveData<NewerSignInWithdrawResultBean?> get() = _withdrawResult
    val phoneVerified: LiveData<Boolean> get() = _phoneVerified
    val yiDunVerify: LiveData<YiDunVerifyBean.Result> get() = _yiDunVerify
    val yiDunVerifyError: LiveData<YiDunVerifyErrorBean.Result?> get() = _yiDunVerifyError

    /**
     * The params are copied, so the caller's map stays unchanged. uid and token are put last and
     * replace any same keys in params. A missing uid or token is sent as an empty string. On
     * success, status and msg are dropped; on failure, only the message reaches fail.
     */
    private fun <T> post(name: String, params: Map<String, String>, type: Type, fail: (String?) -> Unit, ok: (T?) -> Unit) {
        val all = LinkedHashMap(params)
        all["uid"] = UserManager.getInstance().uid ?: ""
        all["token"] = UserManager.getInstance().token ?: ""
        api.request(name, all, type, object : ApiRequest.Callback<T> {
            override fun onSuccess(response: T?, status: Int, msg: String?) = ok(response)
            override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) = fail(errMsg)
        })
    }

    /**
     * Success and failure post to the same LiveData, so a null value can mean a failed request or
     * an empty reply.
     */
    fun loadDay(day: String) = post<NewerSecondSignInWithdrawInfoBean>("sign_load_day", mapOf("day" to day),
        NewerSecondSignInWithdrawInfoBean::class.java, { _secondWithdrawInfo.postValue(null) }) { _secondWithdrawInfo.postValue(it) }

    /**
     * The five values go out as form fields under the server's names, for example withdrawId as
     * withdraw_id.
     */
    fun submitWithdraw(money: String, type: String, withdrawId: String, withdrawType: String, payType: String) =
        post<NewerSignInWithdrawResultBean>("sign_withdraw", mapOf("money" to money, "type" to type, "withdraw_id" to withdrawId,
            "withdraw_type" to withdrawType, "pay_type" to payType), NewerSignInWithdrawResultBean::class.java,
            { _withdrawResult.postValue(null) }) { _withdrawResult.postValue(it) }

    /**
     * The one-click token goes out as code and the access code as ticket.
     */
    fun verifyPhone(ydToken: String, accessCode: String) = post<JsonObject>("one_key_login",
        mapOf("code" to ydToken, "ticket" to accessCode), JsonObject::class.java, { _phoneVerified.postValue(false) }) {
        // A success without a non-empty token still posts true but leaves the login unchanged.
        val token = it?.get("token")?.asString
        if (!token.isNullOrEmpty()) UserManager.getInstance().login(it.get("uid")?.asString, token)
        _phoneVerified.postValue(true)
    }

    /**
     * A null success body is posted as a Result with result false, so observers see a failed check
     * instead of null. A request failure goes to yiDunVerifyError, with the server message as its
     * out text.
     */
    fun verifyCaptcha(validate: String, captchaId: String) = post<YiDunVerifyBean.Result>("captcha_verify",
        mapOf("validate" to validate, "captcha_id" to captchaId), YiDunVerifyBean.Result::class.java, { msg ->
            _yiDunVerifyError.postValue(YiDunVerifyErrorBean.Result().apply { captcha_verify_out_text = msg })
        }) { _yiDunVerify.postValue(it ?: YiDunVerifyBean.Result().apply { result = false }) }

    /** A captcha solved without a result: the server forgets any earlier pass. */
    fun yiDunReset() = post<Any>("captcha_reset", emptyMap(), Any::class.java, {}) {}
}
