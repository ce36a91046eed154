package com.garrilix.walk.home.view.binder

/** A tap in the walk home list that the page acts on: [action] ([FLOW], [TASK], [HEADER_TASK], [VIDEO], [SIGN_DAY], [GOLD]) on [item]. */
class HomeItemClickEvent(val action: String, val item: Any?) {
    companion object {
        const val FLOW = "flow"
        const val TASK = "task"
        const val HEADER_TASK = "header_task"
        const val VIDEO = "video"
        const val SIGN_DAY = "sign_day"
        const val GOLD = "gold"
    }
}
