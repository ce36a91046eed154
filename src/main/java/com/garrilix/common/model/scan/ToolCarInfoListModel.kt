/*
 * Holds one title and content text pair, both empty by default.
 */
package com.garrilix.common.model.scan

data class ToolCarInfoListModel(
    val title: String = "",//车辆信息
    val content: String = "",//车辆信息
)
