package com.garrilix.common.bean.tx

import com.google.gson.annotations.SerializedName

/**
 * One withdrawal amount on offer and its conditions: unlocked by activity ([jhjiesuo]) or by sign-in
 * ([qdjiesuo]), checks to pass (captcha, phone, large amount), reward videos needed and watched today, the pay type.
 */
class WithdrawNoteRuleBean(
    @SerializedName("type") var type: String? = null,
    @SerializedName("jhjiesuo") var jhjiesuo: Boolean? = null,
    @SerializedName("qdjiesuo") var qdjiesuo: Boolean? = null,
    @SerializedName("money") var money: Double? = null,
    @SerializedName("is_verify_captcha") var isVerifyCaptcha: Boolean? = null,
    @SerializedName("is_big") var isBig: Boolean? = null,
    @SerializedName("is_verify_phone") var isVerifyPhone: Int? = null,
    @SerializedName("need_video") var needVideo: Int? = null,
    @SerializedName("day_video") var dayVideo: Int? = null,
    @SerializedName("pay_type") var payType: Int? = null,
    @SerializedName("withdraw_id") var withdrawId: String? = null,
    var select: Boolean = false,
)
