package com.garrilix.common.bean.walk

import com.google.gson.annotations.SerializedName

/** The walk home page's task list. */
class HomeTask(@SerializedName("data") var data: DataBean? = null) {
    class DataBean(@SerializedName("list") var list: List<ListBean>? = null) {
        /**
         * One task; [countdown] is the seconds until it can be done again; [status] 0 to do, 1 reward ready, 2 done;
         * [type] 0 a main task, 1 a secondary one.
         */
        class ListBean(
            @SerializedName("countdown") var countdown: Int = 0,
            @SerializedName("id") var id: String = "",
            @SerializedName("title") var title: String? = null,
            @SerializedName("gold") var gold: Int = 0,
            @SerializedName("status") var status: Int = 0,
            @SerializedName("type") var type: Int = 0,
        )
    }
}
