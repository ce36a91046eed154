package com.garrilix.walk.utils

import android.os.Handler
import android.os.Looper

/** Runs a block on the main thread after [schedule]'s delay and then every period, until [cancel] (or a new schedule). */
class CountdownTimer {
    private val handler = Handler(Looper.getMainLooper())
    private var tick: Runnable? = null

    fun schedule(delay: Long, period: Long, block: () -> Unit) {
        cancel()
        val runnable = object : Runnable {
            override fun run() {
                block()
                if (tick === this) handler.postDelayed(this, period)
            }
        }
        tick = runnable
        handler.postDelayed(runnable, delay)
    }

    fun cancel() {
        tick?.let { handler.removeCallbacks(it) }
        tick = null
    }
}
