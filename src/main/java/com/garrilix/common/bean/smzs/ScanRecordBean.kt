package com.garrilix.common.bean.smzs

/**
 * A page of saved scan records, grouped by the day they were made (newest first).
 */
data class ScanRecordBean(
    var list: MutableList<DateBean> = mutableListOf(),
    var total: Int = 0,
) {
    data class DateBean(
        var date: String = "",
        var list: MutableList<ScanRecordItemBean> = mutableListOf(),
    ) {
        var isEdit = false
    }
}
