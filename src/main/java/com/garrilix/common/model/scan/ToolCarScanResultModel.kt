/*
 * Holds the car-model result that Gson fills from the server's fields and that is passed between
 * components as a Parcelable. It writes the item count, then each item's name, subtitle and
 * percent, then title, imgUrl, recordId and type, and reads them back in that same order.
 */
package com.garrilix.common.model.scan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Car model recognition (ai_type 207): the matches, best first.
 */
class ToolCarScanResultModel {
    data class Result(
        @SerializedName("resultDataList")
        var resultDataList: List<Item> = listOf(),
        @SerializedName("title")
        var title: String? = "",
        @SerializedName("img_url")
        var imgUrl: String? = "",
        @SerializedName("record_id")
        var recordId: String? = "",
        @SerializedName("type")
        var type: Int? = 0,
    ) : Parcelable {
        data class Item(
            @SerializedName("name")
            val name: String? = "",
            @SerializedName("subtitle")
            val subtitle: String? = "",
            @SerializedName("percent")
            val percent: Double = 0.0,
        )

        /**
         * A new field must be written here and read at the same point in createFromParcel, or
         * every later value is read from the wrong place.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(resultDataList.size)
            resultDataList.forEach {
                dest.writeString(it.name)
                dest.writeString(it.subtitle)
                dest.writeDouble(it.percent)
            }
            dest.writeString(title)
            dest.writeString(imgUrl)
            dest.writeString(recordId)
            dest.writeInt(type ?: 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                // Kotlin evaluates arguments left to right, so each Item reads name, subtitle,
                // then percent; null strings stay null.
                val items = List(parcel.readInt()) { Item(parcel.readString(), parcel.readString(), parcel.readDouble()) }
                // The three strings land positionally as title, imgUrl and recordId; a null type
                // was written as 0.
                return Result(items, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Result?> = arrayOfNulls(size)
        }
    }
}
