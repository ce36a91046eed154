/*
 * Describes a server payload that Gson parses into two lists of entries, each field bound to the
 * snake_case key in its SerializedName annotation. One and Two carry the same server fields, but
 * only One implements MultiItemEntity and adds two private mutable values, spanSize and itemType,
 * that callers read and change through its accessors after parsing. Every constructor parameter
 * has a default, so Kotlin emits a no-argument constructor and Gson leaves absent keys at those
 * defaults.
 */
package com.garrilix.common.model.scan

import com.google.gson.annotations.SerializedName
import unnamed.MultiItemEntity

/**
 * Both lists default to empty, so a response missing either key still yields a usable empty list.
 */
data class Result(
    @SerializedName("list_one")
    val listOne: List<One> = emptyList(),
    @SerializedName("list_two")
    val listTwo: List<Two> = emptyList(),
) {

    /**
     * Has the same server fields as Two plus two layout values, spanSize starting at 2 and
     * itemType at 1 until changed through the setters below.
     */
    data class One(
        @SerializedName("ad")
        val ad: String = "",
        @SerializedName("ad_type")
        val adType: Int = 0,
        @SerializedName("ai_type")
        val aiType: Int = 0,
        @SerializedName("inside_tab_show")
        val inside_tab_show: String = "1",
        @SerializedName("is_tan_ad_unlock")
        val is_tan_ad_unlock: Int = 0,
        @SerializedName("is_close_tan_num")
        val is_close_tan_num: Int = 0,
        @SerializedName("bottom_text")
        val bottomText: String = "",
        @SerializedName("fun")
        val funX: String = "",
        @SerializedName("pic")
        val pic: String = "",
        @SerializedName("top_text")
        val topText: String = "",
        @SerializedName("unlock_num")
        val unlockNum: Int = 0,
        @SerializedName("free_use_count")
        val free_use_count: Int = 0,
        @SerializedName("use_num")
        val useNum: Int = 0,

        private var spanSize: Int = 2,
        private var itemType: Int = 1,
    ): MultiItemEntity{
        /**
         * Returns the stored itemType, which is 1 unless setItemType has been called.
         */
        override fun getItemType(): Int {
            return itemType
        }

        /**
         * spanSize is private, so these accessors are the only way to read or change it, and a
         * change affects this instance only.
         */
        fun setSpanSize(spanSize: Int) {
            this.spanSize = spanSize
        }

        fun getSpanSize(): Int {
            return spanSize
        }

        fun setItemType(itemType: Int) {
            this.itemType = itemType
        }
    }

    /**
     * Lacks the layout values, so it cannot be passed where a MultiItemEntity is expected.
     */
    data class Two(
        @SerializedName("ad")
        val ad: String = "",
        @SerializedName("ad_type")
        val adType: Int = 0,
        @SerializedName("ai_type")
        val aiType: Int = 0,
        @SerializedName("inside_tab_show")
        val inside_tab_show: String = "1",
        @SerializedName("is_tan_ad_unlock")
        val is_tan_ad_unlock: Int = 0,
        @SerializedName("is_close_tan_num")
        val is_close_tan_num: Int = 0,
        @SerializedName("bottom_text")
        val bottomText: String = "",
        @SerializedName("fun")
        val funX: String = "",
        @SerializedName("pic")
        val pic: String = "",
        @SerializedName("top_text")
        val topText: String = "",
        @SerializedName("free_use_count")
        val free_use_count: Int = 0,
        @SerializedName("unlock_num")
        val unlockNum: Int = 0,
        @SerializedName("use_num")
        val useNum: Int = 0,
    )

}
