package com.garrilix.jxjb.redenveloprain.bean

import com.garrilix.common.bean.Renwu

/** Red-envelope-rain home info (request "red_info"). */
data class RedInfo(
    var updateType: Int = 0,
    var renwu: List<Renwu>? = null,
    var nextTime: Int? = 0,
    var red: String? = null,
    var cha: String? = null,
    var cha_gold: Int? = 0,
    var wt_gold_cha: Int? = 0,
    var wt_gold: Int? = 0,
    var gz_url: String? = null,
    var kefu_url: String? = null,
    var is_zf: Boolean? = null,
    var is_wx: Boolean? = null,
    var user_pic: String? = null,
    var user_name: String? = null,
    var shengYuTimes: String? = null,
    var is_over: Int? = 0,
    var is_cool: Int? = 0,
    var cooling_duration: Int? = -1
)

/** What a withdrawal of the rain sends ("red_withdraw_info", and the round's txInfo). */
data class RedWithdrawInfo(
    var money: String? = null,
    var tid: String? = null,
    var type: String? = null,
    var isZf: Boolean? = null,
    var isWx: Boolean? = null,
    var isVerifyCaptcha: Boolean? = false,
    var isVerifyPhone: Boolean? = false,
    var captchaId: String? = null,
    var verifyMode: Int? = 0
)

/** One rain round ("red_fall_info"): gold per envelope, the most gold a round can give and its length in seconds. */
data class RedFallInfo(
    var isType: Int? = 0,
    var txInfo: RedWithdrawInfo? = null,
    var maximumAvailable: Int? = 0,
    var oneGolds: Int? = 0,
    var duration: Int? = null
)

/** The state after a round ("red_update_info"). */
data class UpdateInfo(
    var u_gold: String? = null,
    var chaYuan: String? = null,
    var is_type: Int? = 0,
    var gold_yu_shu: Int? = 0,
    var goldYuan: String? = null,
    var result_gold: String? = null,
    var chaGold: String? = null
)

/** The sign-up reward ("red_sign"). */
data class SignInfo(var uGold: String? = null)

/** What a submitted round gave ("red_fall_result"); txInfo when the money reached a withdrawal. */
data class RedFallResult(var gold: Int = 0, var u_gold: String? = null, var txInfo: RedWithdrawInfo? = null)

/** Page config ("red_page_config"). */
data class RedPageConfig(var rule_link: String? = null, var kefu_url: String? = null, var expire_time: String? = null)
