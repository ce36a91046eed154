/*
 * Posts the step count to flow_reward and reads a reply holding gold and a sign_reward flag. The
 * flag picks which bean wraps the gold and which code it goes out under. A failure is shown only
 * through an ErrorCallback.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.SignRewardBean
import com.google.gson.annotations.SerializedName
import unnamed.ErrorCallback
import unnamed.ModelCallback

/** The gold of the walked steps ([flowCode]), or the day's sign-in gold when the server gave that ([signRewardCode]). */
class FlowRewardModel(private val callback: ModelCallback<Any>) {
    val signRewardCode = 104
    val flowCode = 105
    private val request = HomeRequest()

    /**
     * For example, {"gold": 30, "sign_reward": true} becomes SignRewardBean(30) under 104, and the
     * same gold with false becomes FlowRewardBean(30) under 105.
     */
    private class Reply(@SerializedName("gold") val gold: Int = 0, @SerializedName("sign_reward") val signReward: Boolean = false)

    fun requestFlowReward(uid: String?, num: String) {
        request.post<Reply>("flow_reward", mapOf("uid" to uid, "num" to num), Reply::class.java,
            { (callback as? ErrorCallback)?.onToastError(it) }) {
            // A null reply sends nothing at all, neither a result nor an error.
            if (it == null) return@post
            if (it.signReward) callback.onResult(SignRewardBean(it.gold), signRewardCode)
            else callback.onResult(FlowRewardBean(it.gold), flowCode)
        }
    }
}
