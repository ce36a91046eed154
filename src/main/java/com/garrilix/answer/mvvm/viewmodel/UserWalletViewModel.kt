/*
 * Serves the quiz wallet. Most request methods send one quiz call through a shared QuizRequest and
 * post the reply into a public LiveData. WeChat binding runs in two stages. First, bindWx starts
 * authorisation through a WechatLoginPresenter kept in wxPresenter. Later, bindWxByCode hands the
 * returned code to that same presenter, whose listener posts true or false to bindWxData.
 * onCleared destroys the presenter and cancels the quiz calls.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.event.LoginConstants
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import com.garrilix.common.bean.tx.WechatBean
import unnamed.AccountBindListener
import unnamed.WechatLoginPresenter

/** The quiz wallet (UserWalletFragment). */
class UserWalletViewModel : BaseViewModel() {
    private val quiz = QuizRequest()

    /**
     * Wallet info arrives as ApiResponse, so a failed load carries its message.
     */
    val withdrawInfoData = MutableLiveData<ApiResponse<AnswerWithdrawBean.Result>?>()
    val withdrawData = MutableLiveData<WithdrawResultBean.Result?>()
    val joinActivityData = MutableLiveData<String?>()
    val takeLivesData = MutableLiveData<TakeLivesBean.Result?>()
    val bindWxData = MutableLiveData<Boolean>()
    val phoneVerifyData = MutableLiveData<Boolean>()
    val captchaVerifyData = MutableLiveData<YiDunVerifyBean.Result?>()
    val captchaErrorData = MutableLiveData<YiDunVerifyErrorBean.Result?>()

    /**
     * Only this call and requestWithdraw in this model post an error marker of their own;
     * requestWithdraw toasts and posts null.
     */
    fun getWithdrawInfo() = quiz.post<AnswerWithdrawBean.Result>("quiz_wallet", emptyMap(),
        AnswerWithdrawBean.Result::class.java,
        { withdrawInfoData.value = ApiResponse.success(it) }, { withdrawInfoData.value = ApiResponse.error(it) })

    /** Step "1" pre-orders, step "2" pays out; payChannel "1" WeChat, "2" Alipay. */
    fun requestWithdraw(step: String, withdrawId: String, payChannel: String) = quiz.post<WithdrawResultBean.Result>(
        "quiz_wallet_withdraw", mapOf("step" to step, "withdraw_id" to withdrawId, "pay_channel" to payChannel),
        WithdrawResultBean.Result::class.java, { withdrawData.value = it },
        { ToastHelper.show(it ?: "提现失败"); withdrawData.value = null })

    /**
     * Any failure posts false without a toast, and a null reply also reads as false.
     */
    fun verifyPhone(token: String, accessToken: String) = quiz.post<Boolean>("quiz_phone_verify",
        mapOf("token" to token, "access_token" to accessToken), Boolean::class.javaObjectType,
        { phoneVerifyData.value = it == true }, { phoneVerifyData.value = false })

    /**
     * Unlike the 赢千元 model, this one posts a null reply too. A failed call posts a local error
     * with captcha_verify_out set and the message as its text.
     */
    fun verifyCaptcha(validate: String, captchaId: String) = quiz.post<YiDunVerifyBean.Result>("quiz_captcha_verify",
        mapOf("validate" to validate, "captcha_id" to captchaId), YiDunVerifyBean.Result::class.java,
        { captchaVerifyData.value = it },
        { captchaErrorData.value = YiDunVerifyErrorBean.Result().apply { captcha_verify_out = true; captcha_verify_out_text = it } })

    fun reportCaptchaFailure() = quiz.post<YiDunVerifyErrorBean.Result>("quiz_captcha_fail", emptyMap(),
        YiDunVerifyErrorBean.Result::class.java, { captchaErrorData.value = it },
        { captchaErrorData.value = YiDunVerifyErrorBean.Result().apply { captcha_verify_out = true; captcha_verify_out_text = it } })

    fun takeLives() = quiz.post<TakeLivesBean.Result>("quiz_take_lives", emptyMap(), TakeLivesBean.Result::class.java,
        { takeLivesData.value = it }, { ToastHelper.show(it ?: "领取失败"); takeLivesData.value = null })

    /** Signs up for the limited activity (the challenge); "1" when it worked. */
    fun joinLimitedActivity() = quiz.post<String>("quiz_sign_up", emptyMap(), String::class.java,
        { joinActivityData.value = it }, { ToastHelper.show(it ?: "报名失败") })

    /**
     * Lives from bindWx until onCleared. bindWxByCode needs it to finish a bind.
     */
    private var wxPresenter: WechatLoginPresenter? = null

    /** Starts WeChat authorisation; its code comes back as a BindWXEvent of the wallet position. */
    fun bindWx(activity: Activity) {
        // Any presenter from an earlier attempt is destroyed before it is replaced, so only the
        // newest one is kept.
        wxPresenter?.onDestroy()
        wxPresenter = WechatLoginPresenter(activity, object : AccountBindListener {
            override fun onWechatBindSuccess(bean: WechatBean?) {
                bindWxData.value = true
            }

            override fun onWechatBindFail(errorMsg: String) {
                bindWxData.value = false
            }
        }).apply { startLogin(LoginConstants.WALLET_POSITION.toString()) }
    }

    /** Binds WeChat with the authorisation's code; the result arrives as bindWxData. */
    fun bindWxByCode(code: String?) {
        // When wxPresenter is null, for example if bindWx was never called, the bind is reported
        // as failed at once.
        wxPresenter?.bindWechat(code) ?: run { bindWxData.value = false }
    }

    /**
     * The presenter is destroyed first, then the pending quiz calls are cancelled.
     */
    override fun onCleared() {
        wxPresenter?.onDestroy()
        quiz.cancel()
        super.onCleared()
    }
}
