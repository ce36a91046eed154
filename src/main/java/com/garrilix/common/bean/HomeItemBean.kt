package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName
import unnamed.ItemTypeProvider

/**
 * One home list entry. The JSON key use_num is read into free_use_count. itemType has no
 * SerializedName, so Gson matches it by its field name. It implements ItemTypeProvider and
 * defaults to 0.
 */
data class HomeItemBean(
    @SerializedName("type_title")
    var type_title:String?=null,
    @SerializedName("top_text")
    var top_text:String?=null,
    @SerializedName("bottom_text")
    var bottom_text:String?=null,
    @SerializedName("pic")
    var pic:String?=null,
    @SerializedName("type")
    var type:Int?=0,
    @SerializedName("ai_type")
    var ai_type:Int?=0,

    @SerializedName("inside_tab_show")
    var inside_tab_show:String="1",

    /***
     * 是否解锁弹窗广告
     */
    @SerializedName("is_tan_ad_unlock")
    var is_tan_ad_unlock:Int=0,

    @SerializedName("is_close_tan_num")
    var is_close_tan_num:Int=0,

    @SerializedName("ad_type")
    var ad_type:Int?=0,

    /***
     * 显示 N次免费
     */
    @SerializedName("use_num")
    var free_use_count:Int?=0,

    /***
     * 显示 免费 解锁功能
     */
    @SerializedName("unlock_num")
    var unlock_num:Int?=0,

    /** Set by the measuring page: the ad dialog was shown before the result page (sent on with the item). */
    var isShowAdDialog:Boolean?=false,

    override var itemType:Int=0
) : ItemTypeProvider
