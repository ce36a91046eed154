/*
 * Holds the vehicle-information result that Gson fills from the server's fields and that is passed
 * between components as a Parcelable. The parcel holds the row count, then each row's two strings,
 * then imgUrl, recordId and type.
 */
package com.garrilix.common.model.scan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Vehicle information recognition (ai_type 206): title / content rows.
 */
class ToolCarInfoResultModel {
    data class Result(
        @SerializedName("list")
        var list: List<ToolCarInfoListModel> = listOf(),
        @SerializedName("img_url")
        var imgUrl: String? = "",
        @SerializedName("record_id")
        var recordId: String? = "",
        @SerializedName("type")
        var type: Int? = 0,
    ) : Parcelable {
        /**
         * Write order must match the read order in createFromParcel. For example, two rows give an
         * int 2, four strings, two more strings and an int.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(list.size)
            list.forEach {
                dest.writeString(it.title)
                dest.writeString(it.content)
            }
            dest.writeString(imgUrl)
            dest.writeString(recordId)
            // A null type is written as 0, so it comes back as 0, not null.
            dest.writeInt(type ?: 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                // A null row string is read back as an empty string.
                val rows = List(parcel.readInt()) { ToolCarInfoListModel(parcel.readString() ?: "", parcel.readString() ?: "") }
                return Result(rows, parcel.readString(), parcel.readString(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Result?> = arrayOfNulls(size)
        }
    }
}
