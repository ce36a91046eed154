/*
 * Holds the type_list JSON array, which stays null when absent.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

data class HomeInfoBean(
    @SerializedName("type_list")
    var typeList:List<TypeData>?=null,
)
