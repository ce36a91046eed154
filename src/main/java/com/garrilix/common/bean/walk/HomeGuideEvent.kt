package com.garrilix.common.bean.walk

/** Posted when a home guide at [position] starts or ends. */
class HomeGuideEvent(val position: Int, val status: Status) {
    enum class Status { START, END }
}
