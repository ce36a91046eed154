/*
 * Backs the 1000-level answer page. Request methods send quiz calls through a shared QuizRequest
 * and post the replies into public LiveData that the fragment observes. The text and visibility
 * holders carry values the fragment writes for the layout. Several calls report failure through a
 * paired *Fail LiveData, which holds a RequestFailModel with the server message. The red packet
 * instead goes through RedPackageRequester with a JSON body built here, so quiz.cancel in
 * onCleared does not reach it.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.helper.ToastHelper
import com.google.gson.Gson
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RedPackageRequester
import unnamed.ResultCallback
import unnamed.UserManager

/** The answer page of the 1000-level challenge (AnswerIdiomThousandFragment). */
class AnswerIdiomThousandViewModel : BaseViewModel() {
    private val quiz = QuizRequest()

    val exitResult = MutableLiveData<BaseRequestModel>()
    val answerBackResult = MutableLiveData<AnswerBackBean?>()
    val questionResult = MutableLiveData<QuestionIdiomBean?>()
    /**
     * Set in place of questionResult when the question request fails.
     */
    val questionFail = MutableLiveData<RequestFailModel>()
    val addLiveResult = MutableLiveData<LiveBean>()
    val addLiveFail = MutableLiveData<RequestFailModel>()
    val redPackResult = MutableLiveData<RedPackageBean>()
    val redPackFail = MutableLiveData<RequestFailModel>()
    val userInfoResult = MutableLiveData<AnswerUserInfoBean?>()
    val answerResult = MutableLiveData<AnswerResultBean>()
    val fastPassResult = MutableLiveData<BaseRequestModel>()
    val fastPassFail = MutableLiveData<RequestFailModel>()
    val signInfoResult = MutableLiveData<AnswerSignInBean.Result?>()
    val signInResult = MutableLiveData<SignInResultBean.Result?>()
    val dailyTaskResult = MutableLiveData<DailyTaskResultBean.Result?>()

    // shown by the layout, written by the fragment
    val livesText = MutableLiveData<String>()
    val txDesText = MutableLiveData<String>()
    val countdownText = MutableLiveData<String>()
    val adPassCdText = MutableLiveData<String>()
    val lotteryCdText = MutableLiveData<String>()
    val lotteryCountText = MutableLiveData<String>()
    val liveTimerText = MutableLiveData<String>()
    val fastPassNumText = MutableLiveData<String>()
    val partTimeVisible = MutableLiveData<Boolean>()
    val levelRateVisible = MutableLiveData<Boolean>()
    val liveTimerVisible = MutableLiveData<Boolean>()
    val fastPassVisible = MutableLiveData<Boolean>()

    /**
     * Wraps a failure message, which may be null, in the RequestFailModel that the *Fail holders
     * carry.
     */
    private fun fail(msg: String?) = RequestFailModel().apply { errMsg = msg }

    fun requestQuestion() = quiz.post<QuestionIdiomBean>("quiz_question", emptyMap(), QuestionIdiomBean::class.java,
        { questionResult.value = it }, { questionFail.value = fail(it) })

    /**
     * A null reply is dropped. A failed submit toasts and then calls requestQuestion, so every
     * failed submit is followed by a fresh question request.
     */
    fun submitAnswer(id: String, questionNum: String, type: String) = quiz.post<AnswerResultBean>("quiz_submit",
        mapOf("id" to id, "question_num" to questionNum, "type" to type), AnswerResultBean::class.java,
        { if (it != null) answerResult.value = it }, { ToastHelper.show(it ?: "提交失败"); requestQuestion() })

    /**
     * Unlike the other calls, this one builds its JSON body with Gson, holding the token and the
     * index, and hands it to RedPackageRequester. A null reply is dropped.
     */
    fun receiveRedPack(index: String) = RedPackageRequester(ResultCallback<RedPackageBean>(
        { if (it != null) redPackResult.value = it }, { redPackFail.value = fail(it) })
    ).requestRedPackage("quiz_red_pack", Gson().toJson(mapOf("token" to UserManager.getInstance().getToken(), "index" to index)))

    /**
     * A failure posts null, so the observer still hears back.
     */
    fun requestAnswerBack() = quiz.post<AnswerBackBean>("quiz_back", emptyMap(), AnswerBackBean::class.java,
        { answerBackResult.value = it }, { answerBackResult.value = null })

    /**
     * Only a success shows the confirmation toast; a failure is silent.
     */
    fun requestWithdrawTip(date: String) = quiz.post<Any>("quiz_withdraw_tip", mapOf("date" to date), Any::class.java,
        { ToastHelper.show("已设置提现提醒") })

    /**
     * This is the same quiz_sign_in call as on the home screen, but it takes ints and sends them
     * as decimal strings: type 1 and day 3 send "1" and "3".
     */
    fun signIn(type: Int, day: Int) = quiz.post<SignInResultBean.Result>("quiz_sign_in",
        mapOf("type" to type.toString(), "day" to day.toString()), SignInResultBean.Result::class.java,
        { signInResult.value = it }, { signInResult.value = null })

    fun requestSignInfo() = quiz.post<AnswerSignInBean.Result>("quiz_sign_info", emptyMap(),
        AnswerSignInBean.Result::class.java, { signInfoResult.value = it })

    fun requestDailyTask() = quiz.post<DailyTaskResultBean.Result>("quiz_daily_task", emptyMap(),
        DailyTaskResultBean.Result::class.java, { dailyTaskResult.value = it })

    /**
     * A failure is not posted, so userInfoResult keeps its last value.
     */
    fun requestUserInfo() = quiz.post<AnswerUserInfoBean>("quiz_lives", emptyMap(), AnswerUserInfoBean::class.java,
        { userInfoResult.value = it })

    fun requestAddLive() = quiz.post<LiveBean>("quiz_add_live", emptyMap(), LiveBean::class.java,
        { if (it != null) addLiveResult.value = it }, { addLiveFail.value = fail(it) })

    /**
     * A null success becomes an empty BaseRequestModel, so fastPassResult fires on every
     * successful call.
     */
    fun requestFastPass() = quiz.post<BaseRequestModel>("quiz_fast_pass", emptyMap(), BaseRequestModel::class.java,
        { fastPassResult.value = it ?: BaseRequestModel() }, { fastPassFail.value = fail(it) })

    /**
     * Cancels only the quiz calls; the red-packet request is not tracked by quiz.
     */
    override fun onCleared() {
        quiz.cancel()
        super.onCleared()
    }
}
