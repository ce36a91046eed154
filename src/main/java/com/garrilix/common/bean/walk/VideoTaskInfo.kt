package com.garrilix.common.bean.walk

import com.google.gson.annotations.SerializedName

/** The walk home page's video task row; [Data.remain_time] is the seconds until the next video. */
class VideoTaskInfo(@SerializedName("data") var data: Data = Data()) {
    class Data(@SerializedName("remain_time") var remain_time: Int = 0)
}
