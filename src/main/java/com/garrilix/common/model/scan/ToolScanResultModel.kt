/*
 * Holds a recognition result that Gson parses from JSON (record id, text, a list of items, image
 * URL, count), plus a type, and lets it travel in an Android Parcel. Every field is nullable.
 * Strings go straight through writeString, while each nullable non-string value is preceded by an
 * int flag: 1 when present and 0 for null, with the value written only when present. Item nests a
 * Location, and at each level the Parcel constructor must read fields in exactly the order its
 * writeToParcel writes them.
 */
package com.garrilix.common.model.scan

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ToolScanResultModel(
    @SerializedName("record_id")
    var record_id: String? = "",//记录id
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("list")
    var list: MutableList<Item?>? = null,
    @SerializedName("img_url")
    var image_url: String? = "",
    @SerializedName("count")
    val count: String? = "",//结果的数量
    var type: Int? = 0,
) : Parcelable {
    /**
     * These aliases have no backing field, so Gson neither reads nor writes them, and they take no
     * part in equals, hashCode or copy; they read and assign the snake-case properties directly.
     */
    var recordId: String? get() = record_id; set(v) { record_id = v }
    var imgUrl: String? get() = image_url; set(v) { image_url = v }
    data class Item(
        @SerializedName("name")
        val name: String? = "",//名字
        @SerializedName("probability")
        val probability: String? = "",//几率
        @SerializedName("calorie")
        val calorie: String? = "",//卡路里
        @SerializedName("location")
        val location: Location? = null,//识别位置
        @SerializedName("baike_url")
        val baike_url: String? = "",
    ) : Parcelable {
        val baikeUrl get() = baike_url
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let {
                Location.createFromParcel(parcel)
            },
            parcel.readString(),
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(probability)
            dest.writeString(calorie)
            dest.writeInt(if (location != null) 1 else 0)
            if (location != null) {
                location.writeToParcel(dest, flags)
            }
            dest.writeString(baike_url)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(parcel)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Location(
        @SerializedName("width")
        val width: Int? = 0,
        @SerializedName("height")
        val height: Int? = 0,
        @SerializedName("top")
        val top: Int? = 0,
        @SerializedName("left")
        val left: Int? = 0,
    ) : Parcelable {
        /**
         * Each field is a presence flag followed by its value; for example, width 30 and height
         * null are written as 1, 30, 0, so width reads back as 30 and height as null without
         * consuming a value.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (width != null) 1 else 0)
            if (width != null) {
                dest.writeInt(width)
            }
            dest.writeInt(if (height != null) 1 else 0)
            if (height != null) {
                dest.writeInt(height)
            }
            dest.writeInt(if (top != null) 1 else 0)
            if (top != null) {
                dest.writeInt(top)
            }
            dest.writeInt(if (left != null) 1 else 0)
            if (left != null) {
                dest.writeInt(left)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location {
                return Location(parcel)
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }
    }


    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            ArrayList<Item?>().apply {
                // The until range is built once, so the size is read a single time, and each
                // element then carries its own flag. For example, a list holding one item and a
                // null is written as 1, 2, 1, the item's fields, 0. An empty list is written as 1,
                // 0 and comes back empty, unlike a null list.
                for (i in 0 until parcel.readInt()) {
                    add(if (parcel.readInt() != 0) Item.createFromParcel(parcel) else null)
                }
            }
        } else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(record_id)
        dest.writeString(text)
        if (list != null) {
            dest.writeInt(1)
            // list is a mutable property, so Kotlin cannot smart-cast it after the null check, and
            // the !! is needed on each access.
            dest.writeInt(list!!.size)
            list!!.forEach {
                if (it != null) {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                } else {
                    dest.writeInt(0)
                }
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeString(image_url)
        dest.writeString(count)
        dest.writeInt(if (type != null) 1 else 0)
        if (type != null) {
            // type is also a var, so the elvis only hands writeInt a non-null Int after the check
            // above.
            dest.writeInt(type ?: 0)
        }

    }

    companion object CREATOR : Parcelable.Creator<ToolScanResultModel> {
        override fun createFromParcel(parcel: Parcel): ToolScanResultModel {
            return ToolScanResultModel(parcel)
        }

        override fun newArray(size: Int): Array<ToolScanResultModel?> {
            return arrayOfNulls(size)
        }
    }
}
