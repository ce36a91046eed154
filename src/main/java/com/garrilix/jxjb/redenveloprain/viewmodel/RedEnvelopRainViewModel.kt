/*
 * Backs the rain home page. Each request posts through one RainRequest and writes its reply into a
 * LiveData. Requests given a failure callback push the RequestFailModel into withdrawResult, and
 * the others drop their failures. Two CountDownTimers run independently: expireTimer counts down
 * to the money's expiry and reloads the red info when it ends, and countDownTimer shows the
 * cooling time before the rain can start. onCleared stops both timers, the pending requests and
 * the binder.
 */
package com.garrilix.jxjb.redenveloprain.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.FirstEnterInfoBean
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.jxjb.redenveloprain.bean.RedInfo
import com.garrilix.jxjb.redenveloprain.bean.RedPageConfig
import com.garrilix.jxjb.redenveloprain.bean.RedWithdrawInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The rain home: enter info, red info with tasks, withdraw, binding, verification and the start countdowns. */
class RedEnvelopRainViewModel : BaseViewModel() {
    private val request = RainRequest()

    val firstEnterInfo = MutableLiveData<FirstEnterInfoBean>()
    /**
     * Both aliases return the same LiveData objects as the fields above them.
     */
    val firstEnterLiveData get() = firstEnterInfo
    val redInfo = MutableLiveData<RedInfo>()
    val redInfoLiveData get() = redInfo
    val withdrawInfo = MutableLiveData<RedWithdrawInfo>()
    val expireTime = MutableLiveData<String>()
    val countdownText = MutableLiveData<String>()
    val addChanceResult = MutableLiveData<Any?>()
    val baiMoneyOverResult = MutableLiveData<Boolean>()
    val authorizeResult = MutableLiveData<Any?>()
    val wechatBindResult = MutableLiveData<Any?>()
    val withdrawResult = MutableLiveData<Any?>()
    val phoneVerifyParams = MutableLiveData<List<String>>()
    val phoneVerifyResult = MutableLiveData<Any?>()
    val ruleLink = MutableLiveData<String?>()
    val signInLiveData = MutableLiveData<NewerSevenSignInBean?>()

    var countDownTimer: CountDownTimer? = null
    private var expireTimer: CountDownTimer? = null
    private var signState = 0
    /**
     * Alipay binding reaches authorizeResult as 200 or 0, and a failed WeChat binding posts null.
     */
    private val binder = AccountBinder({ authorizeResult.value = if (it) 200 else 0 }, { wechatBindResult.value = it })

    fun initVerify(activity: Activity) = binder.attach(activity)

    /**
     * A null reply keeps the last value, and with no failure callback an error leaves the page
     * unchanged.
     */
    fun requestEnterInfo() = request.post<FirstEnterInfoBean>("red_enter_info", emptyMap(), FirstEnterInfoBean::class.java) {
        if (it != null) firstEnterInfo.value = it
    }

    fun requestRedInfo(updateType: Int) =
        request.post<RedInfo>("red_info", mapOf("update_type" to "$updateType"), RedInfo::class.java) {
            if (it != null) redInfo.value = it
        }

    /** The 7-day sign-in that the sign-in task (id 5) opens. */
    fun requestSignInfo() = request.post<NewerSevenSignInBean>("newer_sign_info", emptyMap(), NewerSevenSignInBean::class.java) {
        // Posts null too, unlike the enter info and red info requests.
        signInLiveData.value = it
    }

    fun requestPageConfig() = request.post<RedPageConfig>("red_page_config", emptyMap(), RedPageConfig::class.java) {
        // A missing page config or rule link posts null.
        ruleLink.value = it?.rule_link
    }

    fun requestWithdrawInfo() = request.post<RedWithdrawInfo>("red_withdraw_info", emptyMap(), RedWithdrawInfo::class.java,
        { withdrawResult.value = it }) { if (it != null) withdrawInfo.value = it }

    /**
     * Asks for the boxed Boolean class; a null reply reads as false.
     */
    fun requestBaiMoneyOver() = request.post<Boolean>("red_bai_money_over", emptyMap(), Boolean::class.javaObjectType) {
        baiMoneyOverResult.value = it == true
    }

    fun applyWithdraw(money: String, tid: String, type: String, userGold: String, payType: String) =
        request.post<WithdrawResult>("red_withdraw",
            mapOf("money" to money, "tid" to tid, "type" to type, "user_gold" to userGold, "pay_type" to payType),
            WithdrawResult::class.java, { withdrawResult.value = it }) { withdrawResult.value = it ?: WithdrawResult() }

    /** Counts down to the moment the account money expires, shown as hh:mm:ss. */
    fun startNextTimeCountdown(nextTime: Int) {
        expireTimer?.cancel()
        // nextTime is in seconds, so 3725 gives 3725000 ms.
        expireTimer = object : CountDownTimer(nextTime * 1000L, 1000) {
            override fun onTick(left: Long) {
                // Truncates to whole seconds: 3725400 ms left shows 01:02:05.
                val s = left / 1000
                expireTime.value = String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
            }
            // Reloads the red info with update_type 0 once the money has expired.
            override fun onFinish() = requestRedInfo(0)
        }.start()
    }

    /** Counts the cooling seconds down on the start button; "-1" when the rain can start again. */
    fun startCoolingCountdown(seconds: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(left: Long) {
                // Adds 1 to round up: 59400 ms left gives 60 and shows 01:00. Minutes are not
                // capped at 59.
                val s = left / 1000 + 1
                countdownText.value = String.format("%02d:%02d后开启", s / 60, s % 60)
            }
            // The string -1 stands in place of a time text.
            override fun onFinish() { countdownText.value = "-1" }
        }.start()
    }

    fun showCaptchaVerify(activity: Activity, captchaId: String?, verifyMode: Any?) =
        request.captcha(activity, captchaId, verifyMode, { withdrawResult.value = it }) { withdrawResult.value = YiDunVerifyBean() }

    fun startPhoneVerify(activity: Activity) =
        askPhonePermission(activity)

    fun submitPhoneVerify(token: String, accessToken: String) =
        request.post<Any>("phone_verify", mapOf("token_a" to token, "token_b" to accessToken), Any::class.java,
            { withdrawResult.value = it }) { phoneVerifyResult.value = it ?: true }

    /**
     * Sends a fixed phone-verification failure without any request.
     */
    fun handleEmptyPhoneToken(activity: Activity) {
        withdrawResult.value = RequestFailModel().apply { errMsg = "手机号验证失败" }
    }

    fun setSignState(state: Int) { signState = state }

    /**
     * Start and report replies are ignored, and their failures are dropped.
     */
    fun startTask(id: String) = request.post<Any>("red_task_start", mapOf("id" to id), Any::class.java) {}

    fun reportTask(id: String) = request.post<Any>("red_task_report", mapOf("id" to id), Any::class.java) {}

    /**
     * A reply with no body still counts as success and posts true.
     */
    fun receiveTaskReward(id: Any) = request.post<Any>("red_task_receive", mapOf("id" to id.toString()), Any::class.java,
        { withdrawResult.value = it }) { addChanceResult.value = it ?: true }

    /** A task's reward video: watched to its end, the started task is done and the page reloads. */
    fun showVideoAd(activity: Activity, position: Int, kind: Int) = onRewarded(activity, position) {
        // Runs only after the video was watched to its end; a failed finish request does not
        // reload the page.
        request.post<Any>("red_task_finish", mapOf("kind" to "$kind"), Any::class.java) { requestRedInfo(0) }
    }

    fun bindAlipay() = binder.alipay()

    fun bindPlatform(vendor: Any) = binder.wechat(vendor.toString())

    /**
     * Stops both timers before cancelling the requests and releasing the binder's EventBus
     * registration.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        expireTimer?.cancel()
        request.cancel()
        binder.release()
        super.onCleared()
    }
}
