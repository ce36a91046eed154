/*
 * Describes a JSON response that Gson maps into nested data classes: a top-level code and message
 * wrap a result holding two lists of entries with largely the same fields. Every constructor
 * parameter has a default, so Kotlin generates a no-argument constructor, and keys absent from the
 * JSON keep the defaults shown here. Only first-list entries also carry spanSize and itemType for
 * use as a MultiTypeItem.
 */
package com.garrilix.common.model.scan

import com.google.gson.annotations.SerializedName
import unnamed.MultiTypeItem

data class ToolHwScanMainModel(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("result")
    var result: Result = Result()
) {
    /**
     * Both lists default to empty, so a result with list_one or list_two missing yields an empty
     * list rather than null.
     */
    data class Result(
        @SerializedName("list_one")
        var listOne: List<One> = listOf(),
        @SerializedName("list_two")
        var listTwo: List<Two> = listOf()
    ) {
        /**
         * spanSize and itemType have no SerializedName, so Gson fills them only from keys spelled
         * exactly spanSize or itemType; otherwise they stay 2 and 1. inside_tab_show is a string
         * defaulting to "1", unlike the numeric flags.
         */
        data class One(
            @SerializedName("ad")
            var ad: String = "",
            @SerializedName("ad_type")
            var adType: Int = 0,
            @SerializedName("ai_type")
            var aiType: Int = 0,
            @SerializedName("inside_tab_show")
            var inside_tab_show: String = "1",

            @SerializedName("is_tan_ad_unlock")
            var is_tan_ad_unlock: Int = 0,

            @SerializedName("is_close_tan_num")
            var is_close_tan_num: Int = 0,

            @SerializedName("bottom_text")
            var bottomText: String = "",
            @SerializedName("fun")
            var funX: String = "",
            @SerializedName("pic")
            var pic: String = "",
            @SerializedName("top_text")
            var topText: String = "",
            @SerializedName("unlock_num")
            var unlockNum: Int = 0,
            @SerializedName("free_use_count")
            var free_use_count: Int = 0,
            @SerializedName("use_num")
            var useNum: Int = 0,
            var spanSize: Int = 2,
            override var itemType: Int = 1

        ): MultiTypeItem
        /**
         * Holds the same serialized fields as One but has no spanSize or itemType and does not
         * implement MultiTypeItem.
         */
        data class Two(
            @SerializedName("ad")
            var ad: String = "",
            @SerializedName("ad_type")
            var adType: Int = 0,
            @SerializedName("ai_type")
            var aiType: Int = 0,
            @SerializedName("inside_tab_show")
            var inside_tab_show: String = "1",

            @SerializedName("is_tan_ad_unlock")
            var is_tan_ad_unlock: Int = 0,

            @SerializedName("is_close_tan_num")
            var is_close_tan_num: Int = 0,

            @SerializedName("bottom_text")
            var bottomText: String = "",
            @SerializedName("fun")
            var funX: String = "",
            @SerializedName("pic")
            var pic: String = "",
            @SerializedName("top_text")
            var topText: String = "",
            @SerializedName("free_use_count")
            var free_use_count: Int = 0,
            @SerializedName("unlock_num")
            var unlockNum: Int = 0,
            @SerializedName("use_num")
            var useNum: Int = 0
        )
    }
}
