package com.garrilix.common.bean.walk

import com.google.gson.annotations.SerializedName

/** The walk home page's "baiyuan" sign-in task row. */
class NewHomeSingleTask(@SerializedName("data") var data: Data = Data()) {
    class Data(@SerializedName("list") var list: List<Any>? = null)
}
