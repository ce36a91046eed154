package com.garrilix.common.bean.tx

import com.google.gson.annotations.SerializedName

/**
 * The withdrawal page's user data: balance, the amounts on offer ([withdrawNoteRules]), bound payout accounts,
 * captcha lock-out, and the page's status and rule link.
 */
class WithdrawUserInfo(
    @SerializedName("money") var money: String? = null,
    @SerializedName("yundong_red_remain") var yundong_red_remain: Int? = null,
    @SerializedName("captcha_verify_out") var captchaVerifyOut: Boolean? = null,
    @SerializedName("captcha_verify_out_text") var captchaVerifyOutText: String? = null,
    @SerializedName("withdraw_note_rules") var withdrawNoteRules: MutableList<WithdrawNoteRuleBean>? = null,
    @SerializedName("bind_zfb") var bindZfb: Boolean? = null,
    @SerializedName("bind_wx") var bindWx: Boolean? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("refresh_type") var refreshType: String? = null,
    @SerializedName("uname") var uname: String? = null,
    @SerializedName("txguize_url") var txguizeUrl: String? = null,
)
