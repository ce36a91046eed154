package com.garrilix.common.bean.walk

import com.google.gson.annotations.SerializedName

/**
 * A header task of the walk home page: its [type] ("signed": daily sign-in, "lmkhb": a red envelope), seconds
 * left ([times]), whether it is the last one ([remain_num] 1), and for sign-in the day's data.
 */
class MainHeaderTaskBean(
    @SerializedName("type") var type: String? = null,
    @SerializedName("times") var times: Int = 0,
    @SerializedName("remain_num") var remain_num: Int = 0,
    @SerializedName("sign_data") var sign_data: SignData? = null,
) {
    /** Today's sign-in: done or not. */
    class SignData(@SerializedName("today_finish") var today_finish: Boolean? = null)
}
