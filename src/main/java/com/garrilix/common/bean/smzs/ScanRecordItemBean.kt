package com.garrilix.common.bean.smzs

import com.garrilix.common.model.scan.ToolScanResultModel

/**
 * One saved scan record as the record list gets it. [ai_res] is the recognition answer as JSON ([AIResBean]).
 * [isEdit], [isChecked] and [isDeleting] are the list's own state.
 */
data class ScanRecordItemBean(
    var id: Int = 0,
    var name: String? = "",
    var img_url: String? = "",
    var thum_imgurl: String? = "",
    var ai_type: Int = 0,
    var ai_type_name: String? = "",
    var ai_res: String? = "",
    var create_time: String? = "",
) {
    var isEdit = false
    var isChecked = false

    @JvmField
    @Transient
    var isDeleting = false

    /** The recognised items of [ai_res]. */
    data class AIResBean(val list: MutableList<ToolScanResultModel.Item?>? = null)
}
