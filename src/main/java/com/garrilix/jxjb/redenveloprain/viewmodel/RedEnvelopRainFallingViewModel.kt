/*
 * Drives one rain round and its payout: loadRedFallingData fetches the round and clears the
 * submitted flag, startCountDown times it, and submitRedRainResult posts the tapped gold once and
 * sends the reply to either a withdrawal offer or the round result. Failures of the round requests
 * land in finishPage. Failures of withdrawal and verification land in withdrawResult, which so
 * holds either a reply or a RequestFailModel. onCleared stops the timer, the pending requests and
 * the account binder.
 */
package com.garrilix.jxjb.redenveloprain.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.jxjb.redenveloprain.bean.RedFallInfo
import com.garrilix.jxjb.redenveloprain.bean.RedFallResult
import com.garrilix.jxjb.redenveloprain.bean.RedWithdrawInfo
import com.garrilix.jxjb.redenveloprain.bean.UpdateInfo
import java.util.Random
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** One rain round: its info, the countdown, the taps' gold ([fallingCount]) submitted at the end, and its withdrawal. */
class RedEnvelopRainFallingViewModel : BaseViewModel() {
    private val request = RainRequest()

    val redFallInfo = MutableLiveData<RedFallInfo?>()
    val redFallResult = MutableLiveData<RedFallResult?>()
    val updateInfo = MutableLiveData<UpdateInfo?>()
    val withdrawInfo = MutableLiveData<RedWithdrawInfo?>()
    val useWithdrawInfo = MutableLiveData<Boolean>()
    val countDownTime = MutableLiveData<Long>()
    val withdrawCheck = MutableLiveData<Int>()
    val finishPage = MutableLiveData<Any?>()
    val wechatBindResult = MutableLiveData<Any?>()
    val alipayBindResult = MutableLiveData<Int?>()
    val withdrawResult = MutableLiveData<Any?>()
    val verifyParams = MutableLiveData<List<String>>()
    val verifyPhoneResult = MutableLiveData<Any?>()

    /** The gold the taps of this round won. */
    var fallingCount = 0
    var random: Random? = Random()
    var countDownTimer: CountDownTimer? = null
    /**
     * Stays true even when the submit request fails; only a successful loadRedFallingData clears
     * it.
     */
    private var submitted = false
    /**
     * Alipay binding is reported as 200 or 0, WeChat binding as the user bean, or null when it
     * failed.
     */
    private val binder = AccountBinder({ alipayBindResult.value = if (it) 200 else 0 }, { wechatBindResult.value = it })

    fun initAlipayCallback(activity: Activity) = binder.attach(activity)

    /**
     * Attaches the same binder as initAlipayCallback, so either call is enough; the later one
     * replaces the remembered activity.
     */
    fun initWechatCallback(activity: Activity) = binder.attach(activity)

    fun loadRedFallingData() = request.post<RedFallInfo>("red_fall_info", emptyMap(), RedFallInfo::class.java,
        { finishPage.value = it }) {
        submitted = false
        redFallInfo.value = it
    }

    /** The round lasts as long as the server says (duration seconds, default 10); -1 marks its end. */
    fun startCountDown() {
        countDownTimer?.cancel()
        // A duration of 10 gives 10000 ms, ticking each second.
        countDownTimer = object : CountDownTimer((redFallInfo.value?.duration ?: ROUND_SECONDS) * 1000L, 1000) {
            // Rounds up so the shown count never reaches 0: 9500 ms left shows 10, 200 ms left
            // shows 1; the -1 then comes from onFinish.
            override fun onTick(left: Long) { countDownTime.value = left / 1000 + 1 }
            override fun onFinish() { countDownTime.value = -1L }
        }.start()
    }

    /** Sends the gold the taps won; a round is submitted once. A reply with txInfo (the money reached a withdrawal) withdraws it. */
    fun submitRedRainResult() {
        // Marked before posting, so a second call while the first is still pending sends nothing.
        if (submitted) return
        submitted = true
        // Stops the timer so an early submit is not followed by the -1 of onFinish.
        countDownTimer?.cancel()
        request.post<RedFallResult>("red_fall_result", mapOf("gold" to "$fallingCount"), RedFallResult::class.java,
            { finishPage.value = it }) {
            // A null reply still yields a result built from fallingCount.
            if (it?.txInfo != null) withdrawInfo.value = it.txInfo else redFallResult.value = it ?: RedFallResult(fallingCount)
        }
    }

    fun requestUpdateInfo(step: Int) = request.post<UpdateInfo>("red_update_info", mapOf("step" to "$step"),
        UpdateInfo::class.java, { finishPage.value = it }) { updateInfo.value = it }

    /**
     * A reply with no body becomes an empty WithdrawResult, so a success still reaches
     * withdrawResult.
     */
    fun submitWithdraw(money: String, tid: String, type: String, userGold: String, payType: String) =
        request.post<WithdrawResult>("red_withdraw",
            mapOf("money" to money, "tid" to tid, "type" to type, "user_gold" to userGold, "pay_type" to payType),
            WithdrawResult::class.java, { withdrawResult.value = it }) { withdrawResult.value = it ?: WithdrawResult() }

    fun verifyCaptcha(activity: Activity, captchaId: String?, verifyMode: Any?) =
        request.captcha(activity, captchaId, verifyMode, { withdrawResult.value = it }) { withdrawResult.value = YiDunVerifyBean() }

    fun verifyPhone(activity: Activity) =
        askPhonePermission(activity)

    fun verifyPhoneByToken(token: String, accessToken: String) =
        request.post<Any>("phone_verify", mapOf("token_a" to token, "token_b" to accessToken), Any::class.java,
            { withdrawResult.value = it }) { verifyPhoneResult.value = it ?: true }

    fun verifyPhoneBySms(activity: Activity) {
        withdrawResult.value = RequestFailModel().apply { errMsg = "手机号验证失败" }
    }

    fun startAlipayBind() = binder.alipay()

    /**
     * The vendor's string is the position that a BindWXEvent must match to reach the WeChat
     * presenter.
     */
    fun bindAccount(vendor: Any) = binder.wechat(vendor.toString())

    /**
     * Stops the timer, then the pending requests, then the binder's EventBus registration and
     * WeChat presenter.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        request.cancel()
        binder.release()
        super.onCleared()
    }

    companion object {
        /**
         * Used when the round info is missing or has no duration.
         */
        const val ROUND_SECONDS = 10
    }
}
