package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.WithdrawResult
import unnamed.ModelCallback

/** Reports a withdrawal order's payment to the server; its answer under [code]. */
class WithdrawModel2(private val callback: ModelCallback<Any>) {
    val code = 110
    private val request = HomeRequest()

    fun submitWithdrawResult(uid: String?, orderId: String?, withdrawNo: String?) {
        request.post<WithdrawResult>("withdraw_order_result", mapOf("uid" to uid, "order_id" to orderId, "withdraw_no" to withdrawNo),
            WithdrawResult::class.java, { callback.onEvent(it, code) }) { callback.onResult(it, code) }
    }
}
