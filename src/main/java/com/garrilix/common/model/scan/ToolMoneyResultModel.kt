/*
 * Holds a money-recognition response that Gson fills from the JSON keys code, msg and result, and
 * lets it pass through an Android Parcel. The top-level model writes code and msg, then has Result
 * append its own fields to the same parcel. Result in turn has List append its four strings, so
 * the whole tree becomes one flat sequence. Reading follows the same nested path through the
 * Parcel constructors, and each one must consume exactly the values its writeToParcel produced, in
 * the same order.
 */
package com.garrilix.common.model.scan

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ToolMoneyResultModel(
    @SerializedName("code")
    private val code: Int = 0,
    @SerializedName("msg")
    private val msg: String = "",
    @SerializedName("result")
    var result: Result = Result(),
    ) : Parcelable {
    data class Result(
        @SerializedName("img_url")
        val imgUrl: String = "",
        @SerializedName("list")
        val list: List = List(),
        @SerializedName("record_id")
        val recordId: String = "",
        var type: Int = 0
    ) : Parcelable {
        /**
         * Despite its name, this is a single object and not a collection: inside Result the type
         * List resolves to this nested class, so the JSON "list" value is read as one object with
         * these four fields.
         */
        data class List(
            @SerializedName("currencyCode")
            val currencyCode: String = "",
            @SerializedName("currencyDenomination")
            val currencyDenomination: String = "",
            @SerializedName("name")
            val name: String = "",
            @SerializedName("year")
            val year: String = ""
        ): Parcelable {
            /**
             * Reads the four strings in the order writeToParcel writes them, currencyCode first;
             * the !! makes a null string in the parcel throw instead of being stored.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(currencyCode)
                parcel.writeString(currencyDenomination)
                parcel.writeString(name)
                parcel.writeString(year)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<List> {
                override fun createFromParcel(parcel: Parcel): List {
                    return List(parcel)
                }

                override fun newArray(size: Int): Array<List?> {
                    return arrayOfNulls(size)
                }
            }


        }

        /**
         * The stream read here is imgUrl, then the four strings consumed by List.createFromParcel,
         * then recordId, then type as an int; any change to the order in writeToParcel must be
         * mirrored here.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            List.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imgUrl)
            // written inline, without the class name
            list.writeToParcel(parcel, flags)
            parcel.writeString(recordId)
            parcel.writeInt(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                return Result(parcel)
            }

            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Reads code and msg first, then leaves the rest of the parcel to Result, matching the write
     * order below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        Result.createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(msg)
        // written inline, without the class name
        result.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ToolMoneyResultModel> {
        override fun createFromParcel(parcel: Parcel): ToolMoneyResultModel {
            return ToolMoneyResultModel(parcel)
        }

        override fun newArray(size: Int): Array<ToolMoneyResultModel?> {
            return arrayOfNulls(size)
        }
    }
}
