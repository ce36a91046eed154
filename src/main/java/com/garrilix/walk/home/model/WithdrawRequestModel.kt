package com.garrilix.walk.home.model

import unnamed.WithdrawCallback

/** A withdrawal from the walk home; the answer carries the order to report once paid. */
class WithdrawRequestModel(private val callback: WithdrawCallback) {
    private val request = HomeRequest()

    fun requestWithdraw(pay_type: String, prepay: String, rule_id: String, money: String, withdraw_id: String, type: String) {
        request.post<HomeWithdrawResult>("home_withdraw", mapOf("pay_type" to pay_type, "prepay" to prepay, "rule_id" to rule_id,
            "money" to money, "withdraw_id" to withdraw_id, "type" to type), HomeWithdrawResult::class.java,
            { callback.onWithdrawError(it) }) { callback.onWithdrawResult(it) }
    }
}
