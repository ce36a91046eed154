package com.garrilix.common.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/** Copies of an image that fly from one view to another over a container, then vanish. */
object FlyAnimUtils {
    private const val DURATION_MS = 600L
    private const val STAGGER_MS = 80L

    /** Flies [count] copies of [from]'s image to [to], drawn in [container]; nothing once the activity is gone. */
    @JvmStatic
    fun startFlyAnim(from: ImageView, to: View, activity: Activity?, container: ViewGroup, count: Int) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val base = IntArray(2).also { container.getLocationInWindow(it) }
        val start = IntArray(2).also { from.getLocationInWindow(it) }
        val end = IntArray(2).also { to.getLocationInWindow(it) }
        val startX = (start[0] - base[0]).toFloat()
        val startY = (start[1] - base[1]).toFloat()
        val endX = (end[0] - base[0]).toFloat() + (to.width - from.width) / 2f
        val endY = (end[1] - base[1]).toFloat() + (to.height - from.height) / 2f
        repeat(count) { i ->
            val copy = ImageView(activity).apply {
                setImageDrawable(from.drawable?.constantState?.newDrawable()?.mutate() ?: from.drawable)
                scaleType = from.scaleType
                translationX = startX
                translationY = startY
            }
            container.addView(copy, ViewGroup.LayoutParams(from.width, from.height))
            copy.animate()
                .translationX(endX)
                .translationY(endY)
                .scaleX(0.5f)
                .scaleY(0.5f)
                .setStartDelay(i * STAGGER_MS)
                .setDuration(DURATION_MS)
                .withEndAction { container.removeView(copy) }
                .start()
        }
    }
}
