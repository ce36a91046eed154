/*
 * Posts home_withdraw_info with only the uid and token that HomeRequest adds, and delivers the
 * HomeWithdrawMoneyInfo, which may be null, under 107. A refusal's message is toasted only through
 * an ErrorCallback.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import unnamed.ErrorCallback
import unnamed.ModelCallback

/** The walk home's withdrawal offer, under [infoCode]. */
class WithdrawInfoModel(private val callback: ModelCallback<Any>) {
    val infoCode = 107
    private val request = HomeRequest()

    fun loadWithdrawInfo() {
        request.post<HomeWithdrawMoneyInfo>("home_withdraw_info", emptyMap(), HomeWithdrawMoneyInfo::class.java,
            { (callback as? ErrorCallback)?.onToastError(it) }) { callback.onResult(it, infoCode) }
    }
}
