/*
 * Holds a scan-tool server response that Gson fills in: a code and msg wrapper around a Result,
 * which carries tool groups (Type), each with its tool entries (MyList), plus encyclopedia items,
 * a header image and a tab flag. Type and MyList also write themselves into an Android Parcel and
 * read themselves back. Type writes its entry count, then each entry through MyList's own
 * writeToParcel, then its title, and it reads them back in that same order. Each reader must match
 * its writer field for field, or every later value is read from the wrong place.
 */
package com.garrilix.common.model.scan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only the nested Type and MyList are Parcelable. This wrapper, Result and BaikeItem are plain
 * Gson models.
 */
data class ToolScanMainModel(
        @SerializedName("code")
        var code: Int = 0,
        @SerializedName("msg")
        var msg: String = "",
        @SerializedName("result")
        var result: Result = Result()
) {
    data class Result(
            @SerializedName("type_list")
            var typeList: List<Type> = listOf(),
            //知识百科
            @SerializedName("baike_list")
            var baike_list: List<BaikeItem> = listOf(),
            @SerializedName("baike_more_herf")
            var baike_more_herf: String?="",
            //上方大图
            @SerializedName("sc_index_img")
            var sc_index_img: String="",
            //上方tab
            @SerializedName("top_tab_is_show")
            var top_tab_is_show: String=""
    ) {
        /**
         * These getters are computed aliases: each one reads the backing var on every access, so a
         * later assignment to the var shows through the alias.
         */
        val types get() = typeList
        val baikeList get() = baike_list
        val baikeItems get() = baike_list
        val message get() = baike_more_herf
        val status get() = sc_index_img
        /**
         * This code belongs to Result and returns the top_tab_is_show String, so it is separate
         * from the outer Int code.
         */
        val code get() = top_tab_is_show

        data class Type(
                @SerializedName("list")
                var list: List<MyList> = listOf(),
                @SerializedName("type_title")
                var typeTitle: String = ""
        ): Parcelable {
            val myList get() = list
            val myLists get() = list
            val items get() = list

            /**
             * The JSON key use_num is stored in free_use_count. When a key is absent, the field
             * keeps its Kotlin default value, such as "1" for inside_tab_show.
             */
            data class MyList(
                    @SerializedName("ai_type")
                    var aiType: Int = 0,
                    @SerializedName("inside_tab_show")
                    var inside_tab_show: String = "1",
                    //是否显示看文弹窗广告
                    @SerializedName("is_tan_ad_unlock")
                    var is_tan_ad_unlock: Int = 0,
                    @SerializedName("is_close_tan_num")
                    var is_close_tan_num: Int = 0,
                    @SerializedName("bottom_text")
                    var bottomText: String = "",
                    @SerializedName("pic")
                    var pic: String = "",
                    @SerializedName("top_text")
                    var topText: String = "",
                    @SerializedName("ad_type")
                    var ad_type: Int? = 0,
                    @SerializedName("use_num")
                    var free_use_count: Int? = 0,
                    @SerializedName("unlock_num")
                    var unlock_num: Int? = 0,
            ): Parcelable
            {
                val scanType get() = aiType
                val id get() = aiType
                val type get() = aiType
                val typeValue get() = aiType
                val typeId get() = aiType
                val title get() = topText
                val content get() = bottomText
                val imageUrl get() = pic

                override fun describeContents(): Int {
                    return 0
                }

                // Fields are written in constructor order because createFromParcel passes them
                // back by position. Each nullable Int gets a flag first: ad_type = 5 writes 1 and
                // then 5, while null writes only 0.
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(aiType)
                    parcel.writeString(inside_tab_show)
                    parcel.writeInt(is_tan_ad_unlock)
                    parcel.writeInt(is_close_tan_num)
                    parcel.writeString(bottomText)
                    parcel.writeString(pic)
                    parcel.writeString(topText)
                    // Copying the var into a local val lets Kotlin smart-cast it to a non-null Int
                    // for writeInt.
                    val ad_type = this.ad_type
                    if (ad_type == null) {
                        parcel.writeInt(0) // 写入 0 表示为 null
                    } else {
                        parcel.writeInt(1) // 写入 1 表示有值
                        parcel.writeInt(ad_type)
                    }

                    val free_use_count = this.free_use_count
                    if (free_use_count == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(free_use_count)
                    }

                    val unlock_num = this.unlock_num
                    if (unlock_num == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(unlock_num)
                    }
                }

                // Naming the companion object CREATOR gives MyList the static CREATOR field that
                // Parcel looks up when it rebuilds objects of this class.
                companion object CREATOR : Parcelable.Creator<MyList> {
                    /** ai_type of the kinds that open a page of their own instead of the camera scan page. */
                    const val THERMOMETRY = 301
                    const val MEASURE = 302

                    /**
                     * Kotlin evaluates arguments from left to right, so each conditional reads its
                     * flag before its value, in the same order as writeToParcel. The !! on
                     * readString assumes writeToParcel stored a non-null String, which its
                     * non-null String vars provide.
                     */
                    override fun createFromParcel(parcel: Parcel): MyList {
                        return MyList(
                            parcel.readInt(),
                            parcel.readString()!!,
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            if (parcel.readInt() == 0) null else parcel.readInt()
                        )
                    }

                    /**
                     * The array starts with every slot null and has the requested size, for Parcel
                     * to fill.
                     */
                    override fun newArray(size: Int): Array<MyList?> {
                        return arrayOfNulls(size)
                    }
                }


            }


            override fun describeContents(): Int {
                return 0
            }

            /**
             * The count goes first so the reader knows how many MyList records come before
             * typeTitle.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(list.size)
                list.forEach {
                    it.writeToParcel(parcel, flags)
                }
                parcel.writeString(typeTitle)
            }

            companion object CREATOR : Parcelable.Creator<Type> {
                override fun createFromParcel(parcel: Parcel): Type {
                    // The range 1..size runs size times and is empty when size is 0. For example,
                    // with size 2 the loop reads two MyList records, and then typeTitle is read.
                    val size = parcel.readInt()
                    val list = arrayListOf<MyList>()
                    for (item in 1..size) {
                        list.add(MyList.createFromParcel(parcel))
                    }
                    return Type(
                            list, parcel.readString()!!
                    )
                }

                /**
                 * As in MyList, newArray returns an all-null array of the requested length.
                 */
                override fun newArray(size: Int): Array<Type?> {
                    return arrayOfNulls(size)
                }
            }


        }

        /**
         * BaikeItem is not Parcelable, so it only comes from Gson parsing or direct construction.
         */
        data class BaikeItem(
                @SerializedName("name")
                var name: String = "",
                @SerializedName("pic")
                var pic: String = "",
                @SerializedName("herf")
                var herf: String = ""
        ) {
            /**
             * The JSON key and the property keep the spelling herf, and url simply returns it.
             */
            val title get() = name
            val image get() = pic
            val url get() = herf
        }
    }
}
