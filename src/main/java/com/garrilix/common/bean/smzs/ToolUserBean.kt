/*
 * Plain data holders nest a user record, item lists and scan records in one class; every property
 * has a default, so each class can be built with no arguments.
 */
package com.garrilix.common.bean.smzs

/**
 * The lists and user_info are non-null and start empty; the other fields are nullable but also
 * start non-null.
 */
data class ToolUserBean(
    var list: List<MineItem> = listOf(),
    var user_info: User_info = User_info(),
    var bind_wx: Boolean? = false,
    var zhuxiao_url: String? = "",
    var hasUpdate: Boolean? = false,
    var sao_miao_ji_lu: List<ScanRecordItem> = listOf(),
    var zx_url: String? = "",
    var user_id: Int? = 0,
    var user_pic: String? = "",
    var user_name: String? = "",
    var list_two: List<MineItem> = listOf()
){
    data class User_info (
        var uname: String? = "",
        var pic: String? = "",
        var uid: Int? = 0
    )

    /**
     * type defaults to -1, unlike every other Int here, which defaults to 0.
     */
    data class MineItem(
        var type: Int? = -1,
        var title: String? = "",
        var icon: String? = "",
        var url: String? = ""
    )

    data class ScanRecordItem(
        var id: Int? = 0,
        var create_time: String? = "",
        var img_url: String? = "",
        var thum_imgurl: String? = "",
        var ai_type_name: String? = "",
        var ai_type: Int? = 0,
        var ai_res: String? = "",
        var name: String? = ""
    )
}
