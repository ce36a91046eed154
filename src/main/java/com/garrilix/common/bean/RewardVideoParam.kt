package com.garrilix.common.bean

/** What a reward video is played for: its ad position, reward type, task and device. */
class RewardVideoParam {
    var position: Int = 0
    var type: Int = 0
    var taskId: String? = null
    var did: String? = null
}
