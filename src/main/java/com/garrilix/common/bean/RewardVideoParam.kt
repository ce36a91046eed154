package com.garrilix.common.bean

/** What a reward-video play is for: its ad [position], the flow's [type] tag, and the task and gold record (did) it rewards. */
class RewardVideoParam {
    var position: Int = 0
    var type: Int = 0
    var taskId: String? = ""
    var did: String? = ""
}
