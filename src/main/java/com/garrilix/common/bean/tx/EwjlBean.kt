package com.garrilix.common.bean.tx

import com.google.gson.annotations.SerializedName

/** The withdrawal page's extra-reward task: its amount, and how many of the needed steps are done. */
class EwjlBean(
    @SerializedName("money") var money: Double? = null,
    @SerializedName("withdraw_id") var withdrawId: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("finish_num") var finishNum: Int? = null,
    @SerializedName("need_num") var needNum: Int? = null,
)
