/*
 * Posts sign_withdraw and reports the parsed NewerSignInWithdrawResultBean to
 * onSignInWithdrawResult; a failure's message goes to onSignInWithdrawError.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.xyjb.NewerSignInWithdrawResultBean
import unnamed.WithdrawCallback

/** A withdrawal of the newer sign-in's balance (first pass "1", then "2"). */
class WithdrawPrepayModel(private val callback: WithdrawCallback) {
    private val request = HomeRequest()

    fun submitWithdraw(money: String, type: String, withdraw_id: String, prepay: String, payType: String) {
        // The prepay argument is sent under the key withdraw_type, not prepay.
        request.post<NewerSignInWithdrawResultBean>("sign_withdraw", mapOf("money" to money, "type" to type,
            "withdraw_id" to withdraw_id, "withdraw_type" to prepay, "pay_type" to payType),
            NewerSignInWithdrawResultBean::class.java, { callback.onSignInWithdrawError(it) }) {
            // The flag is true only when a body parsed; a success with a null body still reaches
            // onSignInWithdrawResult, as false.
            callback.onSignInWithdrawResult(it != null, it)
        }
    }
}
