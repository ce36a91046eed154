package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.WithdrawResult
import com.google.gson.annotations.SerializedName

/** A walk home withdrawal's answer: besides [WithdrawResult]'s prepay, the order and withdrawal numbers and amount. */
class HomeWithdrawResult : WithdrawResult() {
    @SerializedName("order_id") var orderId: String? = null
    @SerializedName("withdraw_no") var withdrawNo: String? = null
    @SerializedName("money") var money: String? = null
    @SerializedName("status") var status: String? = null
}
