package com.garrilix.jxjb.withdraw.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.garrilix.jxjb.redenveloprain.viewmodel.captcha
import com.garrilix.jxjb.redenveloprain.viewmodel.onRewarded
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.EwjlBean
import com.garrilix.common.bean.tx.WithdrawNoteRuleBean
import com.garrilix.common.bean.tx.WithdrawUserInfo
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.AdScene
import com.garrilix.jxjb.redenveloprain.viewmodel.AccountBinder
import com.garrilix.jxjb.redenveloprain.viewmodel.askPhonePermission
import com.garrilix.jxjb.redenveloprain.viewmodel.RainRequest
import com.google.gson.reflect.TypeToken
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The withdraw page: the user's rules and balance, the extra task, withdrawals, binding, verification and videos. */
class WithdrawViewModel : BaseViewModel() {
    private val request = RainRequest()
    private var firstLoad = true
    private var context: Context? = null
    private val binder = AccountBinder({ alipayLive.value = if (it) 200 else 0 }, { wechatLive.value = it })

    val userGold = MutableLiveData("1")
    val selectedRuleLive = MutableLiveData<WithdrawNoteRuleBean?>()
    val isSelectedLive = MutableLiveData<Boolean>()
    val extraClickLive = MutableLiveData<Boolean>()
    val permissionLive = MutableLiveData<List<String>>()
    val infoLive = MutableLiveData<WithdrawUserInfo?>()
    val listLive = MutableLiveData<List<EwjlBean>?>()
    val wechatLive = MutableLiveData<Any?>()
    val alipayLive = MutableLiveData<Any?>()
    val resultLive = MutableLiveData<Any?>()
    val verifyLive = MutableLiveData<Any?>()
    val cashoutTipLive = MutableLiveData<String?>()
    val showGoldLive = MutableLiveData<Boolean?>()
    val payTypeLive = MutableLiveData<Boolean?>()

    fun isFirstLoad() = firstLoad

    fun setFirstLoad(first: Boolean) { firstLoad = first }

    fun initContext(context: Context) { this.context = context.applicationContext }

    fun initStatus(activity: Activity) {}

    /** The user's withdraw info; [from] ("userInfo", "random") comes back as its refreshType. */
    fun requestRandom(uid: String?, type: String, from: String) =
        request.post<WithdrawUserInfo>("withdraw_user_info", mapOf("uid" to (uid ?: ""), "type" to type, "from" to from),
            WithdrawUserInfo::class.java, { resultLive.value = it }) { infoLive.value = it }

    /** The extra-reward task list. */
    fun requestLoad(type: String) = request.post<List<EwjlBean>>("withdraw_extra_list", mapOf("type" to type),
        object : TypeToken<List<EwjlBean>>() {}.type) { listLive.value = it }

    fun requestWithdraw(money: String, withdrawId: String, type: String, userGold: String, payType: String) =
        request.post<WithdrawResult>("withdraw_apply",
            mapOf("money" to money, "withdraw_id" to withdrawId, "type" to type, "user_gold" to userGold, "pay_type" to payType),
            WithdrawResult::class.java, { resultLive.value = it }) { resultLive.value = it ?: WithdrawResult() }

    /** Binds Alipay for the payout; 200 when bound. */
    fun bindAccount(activity: Activity) {
        binder.attach(activity)
        binder.alipay()
    }

    fun requestAlPay(token: String, accessToken: String) =
        request.post<Any>("phone_verify", mapOf("token_a" to token, "token_b" to accessToken), Any::class.java,
            { resultLive.value = it }) { verifyLive.value = it ?: true }

    /** The rule's captcha: the server gives one ("captcha_request"), the user solves it, the server checks it. */
    fun showCaptcha(activity: Activity, rule: WithdrawNoteRuleBean?) =
        request.post<Map<String, Any?>>("captcha_request", mapOf("withdraw_id" to rule?.withdrawId.toString()),
            Map::class.java, { resultLive.value = it }) {
            request.captcha(activity, it?.get("captcha_id")?.toString(), it?.get("verify_mode"), { f -> resultLive.value = f }) {
                resultLive.value = YiDunVerifyBean()
            }
        }

    fun verifyPhone(activity: Activity) =
        askPhonePermission(activity)

    /**
     * A video that unlocks something ([from]: "random" unlocks the random amount, "sign" the signed one,
     * "coin" gives coins, "extra" withdraws the finished extra task); it counts once watched to its end.
     */
    fun startAdVideo(activity: Activity, from: String) = onRewarded(activity, 5000) {
        when (from) {
            "coin" -> showGoldLive.value = true
            "extra" -> isSelectedLive.value = true
            else -> request.post<Any>("withdraw_unlock", mapOf("from" to from), Any::class.java, { resultLive.value = it }) {
                resultLive.value = from
            }
        }
    }

    /** A task video of the selected rule, or of the extra task; watched to its end, it counts and the page reloads. */
    fun startRewardVideo(activity: Activity, scene: Int) = onRewarded(activity, 5000) {
        val task = if (scene == AdScene.WITHDRAW_EXTRA) "extra" else selectedRuleLive.value?.withdrawId.toString()
        request.post<Any>("withdraw_task_video", mapOf("task" to task), Any::class.java, { resultLive.value = it }) {
            if (scene == AdScene.WITHDRAW_EXTRA) requestLoad("1") else requestRandom(null, "1", "userInfo")
        }
    }

    /** The rule of the new info that stands for [selected], now selected. */
    fun refreshSelected(selected: WithdrawNoteRuleBean?, info: WithdrawUserInfo?): WithdrawNoteRuleBean? {
        val rule = info?.withdrawNoteRules?.firstOrNull { it.withdrawId.toString() == selected?.withdrawId.toString() }
        rule?.select = true
        return rule
    }

    fun getTaskText(): String {
        val task = listLive.value?.firstOrNull() ?: return ""
        return "观看${task.needNum}个视频额外提现${task.money}元（${task.finishNum ?: 0}/${task.needNum}）"
    }

    override fun onCleared() {
        request.cancel()
        binder.release()
        super.onCleared()
    }
}
