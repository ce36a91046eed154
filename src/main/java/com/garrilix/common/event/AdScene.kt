package com.garrilix.common.event

/** The withdrawal page's reward-video scenes: the task video and the extra-unlock video. */
object AdScene {
    const val WITHDRAW_TASK = 1
    const val WITHDRAW_EXTRA = 2
}
