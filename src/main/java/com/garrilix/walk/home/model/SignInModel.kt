package com.garrilix.walk.home.model

import com.garrilix.common.bean.xyjb.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.TakeDoubleRedBean
import com.garrilix.common.bean.xyjb.TakeRedPacketBean
import unnamed.WithdrawCallback

/**
 * Signs a day of the newer sign-in: the first time the day's red packet is taken (and the withdrawal it opens comes
 * along), the second time it is doubled.
 */
class SignInModel(private val callback: WithdrawCallback) {
    private val request = HomeRequest()

    private class Reply(
        val red_packet: TakeRedPacketBean? = null,
        val double_red: TakeDoubleRedBean? = null,
        val second: NewerSecondSignInWithdrawInfoBean? = null,
    )

    fun signIn(day: String) {
        request.post<Reply>("sign_in_day", mapOf("day" to day), Reply::class.java, { callback.onSignInWithdrawError(it) }) {
            it?.red_packet?.let { red -> callback.onRedPacketTaken(red) }
            it?.double_red?.let { red -> callback.onDoubleRedTaken(red) }
            it?.second?.let { second -> callback.onSecondSignInInfo(second) }
        }
    }
}
