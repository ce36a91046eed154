/*
 * Maps a JSON response carrying a status code, a message and a result that holds a city name and a
 * list of entries. Each entry also carries list-display state (span, selection, item type) beside
 * its parsed fields, so one object serves both parsing and a multi-type list.
 */
package com.garrilix.common.model.scan

import com.google.gson.annotations.SerializedName
import unnamed.MultiItemEntity

data class ToolWeatherResultModel(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("result")
    var result: Result = Result()
) {
    data class Result(
        @SerializedName("rs_list")
        var rsList: List<Rs> = listOf(),
        @SerializedName("city_name")
        var cityName: String = ""
    ) {
        data class Rs(
            @SerializedName("dan_wei")
            var danWei: String = "",
            @SerializedName("id")
            var id: Int = 0,
            @SerializedName("name")
            var name: String = "",
            @SerializedName("t1")
            var t1: String = "",
            @SerializedName("t2")
            var t2: String = "",
            var spanSize: Int = 1,
            var isSelect: Boolean = false,
            override var itemType: Int = 1
        ) : MultiItemEntity
    }
}
