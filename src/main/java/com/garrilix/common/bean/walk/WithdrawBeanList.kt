package com.garrilix.common.bean.walk

import com.google.gson.annotations.SerializedName

/** The user's withdrawal records. */
class WithdrawBeanList(@SerializedName("list") var list: List<WithdrawInfo>? = null) {
    /** One withdrawal: amount, when, and its state as text. */
    class WithdrawInfo(
        @SerializedName("money") var money: String? = null,
        @SerializedName("time") var time: String? = null,
        @SerializedName("status") var status: String? = null,
    )
}
