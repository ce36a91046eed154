package com.garrilix.common.bean.walk

import com.google.gson.annotations.SerializedName

/** The walk home page's task list. */
class HomeTask(@SerializedName("data") var data: DataBean? = null) {
    class DataBean(@SerializedName("list") var list: List<ListBean>? = null) {
        /** One task; [countdown] is the seconds until it can be done again. */
        class ListBean(@SerializedName("countdown") var countdown: Int = 0)
    }
}
