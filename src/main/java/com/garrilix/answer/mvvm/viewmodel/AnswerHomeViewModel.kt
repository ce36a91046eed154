/*
 * Serves the challenge home screen and its dialogs. Each request method sends one quiz call
 * through a shared QuizRequest, which adds the user's token, and puts the reply into a LiveData
 * that the screen observes. Most holders are private and handed out read-only; the rank, phone
 * code, task list and redeem holders are public. A call with no failure handler leaves its
 * LiveData untouched when it fails. The others write null, false or an error ApiResponse, so
 * observers hear back either way. onCleared cancels the calls that QuizRequest still tracks.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The challenge home (AnswerHomeFragment) and its dialogs. */
class AnswerHomeViewModel : BaseViewModel() {
    /**
     * One QuizRequest tracks every call this model starts, so onCleared can cancel them all
     * together.
     */
    private val quiz = QuizRequest()
    /**
     * The home reply is wrapped in ApiResponse, so observers can tell a failed load, which carries
     * its message, from a successful one.
     */
    private val home = MutableLiveData<ApiResponse<AnswerHomeBean.Result>?>()
    private val toast = MutableLiveData<String?>()
    private val signIn = MutableLiveData<AnswerSignInBean.Result?>()
    private val signInRes = MutableLiveData<SignInResultBean.Result?>()
    private val rolling = MutableLiveData<AnswerRollingBean.Result?>()
    private val challenge = MutableLiveData<AnswerQYResultBean.Result?>()
    private val alipay = MutableLiveData<AlipayAuthBean.Result?>()
    private val takeLives = MutableLiveData<TakeLivesBean.Result?>()
    private val withdraw = MutableLiveData<Boolean>()
    private val bindPhone = MutableLiveData<Boolean>()
    val rankResult = MutableLiveData<RankBean.Result?>()
    val phoneCodeResult = MutableLiveData<Boolean>()

    val taskListResult = MutableLiveData<ApiResponse<GameTaskBean.Result>>()
    val taskListMap: MutableMap<Int?, List<GameTaskBean.Result.TaskItemBean>?> = mutableMapOf()
    val redeemResult = MutableLiveData<GameTaskBean.RedeemResult?>()

    /**
     * These getters hand out the private holders typed as LiveData, so only this model can post to
     * them.
     */
    fun homeData(): LiveData<ApiResponse<AnswerHomeBean.Result>?> = home
    fun toastData(): LiveData<String?> = toast
    fun signInData(): LiveData<AnswerSignInBean.Result?> = signIn
    fun signInResult(): LiveData<SignInResultBean.Result?> = signInRes
    fun rollingData(): LiveData<AnswerRollingBean.Result?> = rolling
    fun challengeData(): LiveData<AnswerQYResultBean.Result?> = challenge
    fun alipayData(): LiveData<AlipayAuthBean.Result?> = alipay
    fun takeLivesData(): LiveData<TakeLivesBean.Result?> = takeLives
    fun withdrawData(): LiveData<Boolean> = withdraw
    fun bindPhoneData(): LiveData<Boolean> = bindPhone

    fun requestHome() = quiz.post<AnswerHomeBean.Result>("quiz_home", emptyMap(), AnswerHomeBean.Result::class.java,
        { home.value = ApiResponse.success(it) }, { home.value = ApiResponse.error(it) })

    /**
     * A failure is not posted, so rolling keeps its previous value.
     */
    fun requestRolling() = quiz.post<AnswerRollingBean.Result>("quiz_rolling", emptyMap(),
        AnswerRollingBean.Result::class.java, { rolling.value = it })

    /** The sign-in state, which opens the daily sign-in popup. */
    fun requestCgStatus() = quiz.post<AnswerSignInBean.Result>("quiz_sign_info", emptyMap(),
        AnswerSignInBean.Result::class.java, { signIn.value = it })

    /** The last round's result. */
    fun requestUserInfo() = quiz.post<AnswerQYResultBean.Result>("quiz_result", emptyMap(),
        AnswerQYResultBean.Result::class.java, { challenge.value = it })

    /** Signs up for the challenge; "1" when it worked. */
    fun requestChallenge() = quiz.post<String>("quiz_sign_up", emptyMap(), String::class.java,
        { toast.value = it }, { ToastHelper.show(it ?: "报名失败") })

    /**
     * A failed claim toasts the server message, or a fallback, and posts null so the observer can
     * tell that the claim failed.
     */
    fun takeEnergy() = quiz.post<TakeLivesBean.Result>("quiz_take_lives", emptyMap(), TakeLivesBean.Result::class.java,
        { takeLives.value = it }, { ToastHelper.show(it ?: "领取失败"); takeLives.value = null })

    /**
     * The sign-in reply goes to signInResult(), and a failure posts null there.
     */
    fun signIn(type: String, day: String) = quiz.post<SignInResultBean.Result>("quiz_sign_in",
        mapOf("type" to type, "day" to day), SignInResultBean.Result::class.java,
        { signInRes.value = it }, { signInRes.value = null })

    /**
     * Only a successful reply reaches rankResult.
     */
    fun requestRank() = quiz.post<RankBean.Result>("quiz_rank", emptyMap(), RankBean.Result::class.java,
        { rankResult.value = it })

    /**
     * The reply body is ignored: any success posts true, and any failure toasts and posts false.
     */
    fun sendPhoneCode(phone: String) = quiz.post<Any>("quiz_phone_code", mapOf("phone" to phone), Any::class.java,
        { phoneCodeResult.value = true }, { ToastHelper.show(it ?: "发送失败"); phoneCodeResult.value = false })

    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean, so a missing value can arrive as
     * null. The check it == true then turns that null into false.
     */
    fun bindPhone(phone: String, code: String) = quiz.post<Boolean>("quiz_bind_phone",
        mapOf("phone" to phone, "code" to code), Boolean::class.javaObjectType,
        { bindPhone.value = it == true }, { ToastHelper.show(it ?: "绑定失败"); bindPhone.value = false })

    /** Withdraws the last round's prize: type "1" WeChat, "2" Alipay. */
    fun withdraw(type: String) = quiz.post<Boolean>("quiz_withdraw", mapOf("type" to type),
        Boolean::class.javaObjectType, { withdraw.value = it == true },
        { ToastHelper.show(it ?: "提现失败"); withdraw.value = false })

    fun requestAlipayAuth() = quiz.post<AlipayAuthBean.Result>("quiz_alipay_auth", emptyMap(),
        AlipayAuthBean.Result::class.java, { alipay.value = it })

    /**
     * Task lists load as ApiResponse, like the home data, and a failure carries the server
     * message.
     */
    fun loadTaskList(type: String) = quiz.post<GameTaskBean.Result>("quiz_task_list", mapOf("type" to type),
        GameTaskBean.Result::class.java,
        { taskListResult.value = ApiResponse.success(it) }, { taskListResult.value = ApiResponse.error(it) })

    /**
     * A failed redeem only toasts; redeemResult keeps its last value.
     */
    fun redeem(id: String) = quiz.post<GameTaskBean.RedeemResult>("quiz_task_redeem", mapOf("id" to id),
        GameTaskBean.RedeemResult::class.java, { redeemResult.value = it }, { ToastHelper.show(it ?: "领取失败") })

    /**
     * Pending quiz calls are cancelled before the model goes away.
     */
    override fun onCleared() {
        quiz.cancel()
        super.onCleared()
    }
}
