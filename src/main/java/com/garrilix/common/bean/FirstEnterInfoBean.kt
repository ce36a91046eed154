/*
 * Holds the first-entry info parsed from JSON, with each field mapped to its snake_case key. Since
 * every parameter has a default, Kotlin also generates a no-argument constructor, so keys missing
 * from the JSON keep these defaults.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

/**
 * bmNum defaults to -1 rather than 0, so a missing count stays distinct from a count of zero.
 */
data class FirstEnterInfoBean(
    @SerializedName("first_enter")
    var firstEnter : Int?=0,

    /***
     * true 微信
     */
    @SerializedName("is_wx")
    var isWx : Boolean?=false,


    @SerializedName("is_zf")
    var isZf : Boolean?=false,

    /***
     * 用户名称
     */
    @SerializedName("user_name")
    var userName : String?=null,

    /***
     * 用户头像
     */
    @SerializedName("user_pic")
    var userPic : String?=null,

    /***
     * 报名人数
     */
    @SerializedName("bm_num")
    var bmNum : Int?= -1,

    /***
     * 底部按钮文案
     */
    @SerializedName("btn_text")
    var btn_text : String="",

    /***
     * 底部文案
     */
    @SerializedName("bottom_text")
    var bottom_text : String=""
)
