package com.garrilix.common.bean.walk

import com.google.gson.annotations.SerializedName

/** The walk home page's first row: the user's data and the header tasks (loaded separately). */
class NewHomeMainUserInfo(
    @SerializedName("data") var data: NewHomeMainUserInfoDataBean? = null,
    var taskBeanList: List<MainHeaderTaskBean?>? = null,
    var headTaskLoaded: Boolean = false,
) {
    /**
     * Gold, the seconds until the next walking red envelope, the floating icons' images (empty: none), whether the
     * "baiyuan" guide and the sign-in tip show.
     */
    class NewHomeMainUserInfoDataBean(
        @SerializedName("yundong_red_time") var yundong_red_time: Int = 0,
        @SerializedName("gold") var gold: Int = 0,
        @SerializedName("pfhb_icon") var pfhb_icon: String? = null,
        @SerializedName("cgpfrk_icon") var cgpfrk_icon: String? = null,
        @SerializedName("baiyuan_guide") var isBaiyuan_guide: Boolean = false,
        @SerializedName("sign_tips") var sign_tips: Boolean = false,
    )
}
