/*
 * Each start call adds a new ImageView to the activity's content root and runs one AnimatorSet on
 * it. The set moves the image from the centre of the source view to the centre of the target view
 * and shrinks it to 0.6 of its size. Each running set is kept in running together with its image.
 * The set's end callback removes both, so the overlay image is taken down whether the flight
 * completes or is cancelled. The manager keeps a reference to its builder and reads it on every
 * start, so builder changes made after build apply to later flights.
 */
package com.garrilix.answer.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.garrilix.answer.R

/**
 * Flies a small image from one view to another over the activity's content: the home's "start challenge", live
 * gain and red-packet animations. Build it with [AnimBuilder]; [start] may run several flights at once, [cancel]
 * stops and removes them all.
 */
class AnimManager private constructor(private val builder: AnimBuilder) {

    /**
     * The image edge is sizeDp times the display density, truncated to whole pixels: SMALL at
     * density 3.0 gives 72 px and BIG gives 144 px.
     */
    enum class AnimModule(val sizeDp: Int) { SMALL(24), BIG(48) }

    /**
     * onAnimStart is called for every flight. onAnimEnd is called only for flights that run to
     * completion, not for cancelled ones.
     */
    interface AnimListener {
        fun onAnimStart(animManager: AnimManager)
        fun onAnimEnd(animManager: AnimManager)
    }

    /**
     * Pairs each running animator with the image it moves. start adds an entry and the animator's
     * end callback removes it.
     */
    private val running = mutableListOf<Pair<Animator, View>>()

    fun start() {
        // start quietly does nothing when the activity, source view, target view or content root
        // is missing.
        val activity = builder.activity ?: return
        val from = builder.view ?: return
        val to = builder.target ?: return
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val size = (builder.module.sizeDp * activity.resources.displayMetrics.density).toInt()
        val image = ImageView(activity).apply {
            // Only the exact string "red" picks the red image; any other value uses the home
            // energy image.
            setImageResource(if (builder.imageUrl == "red") R.mipmap.img_energy_red else R.mipmap.home_energy)
        }
        root.addView(image, FrameLayout.LayoutParams(size, size))
        // Both centres are converted from window coordinates to coordinates relative to the
        // content root, because the image's translation is measured inside that root.
        val rootPos = IntArray(2).also { root.getLocationInWindow(it) }
        val start = center(from, rootPos)
        val end = center(to, rootPos)
        // The translation subtracts half the image size so that the image's centre lands on each
        // point. For example, a start centre x of 140 with a 72 px image gives translationX 104.
        val set = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(image, View.TRANSLATION_X, start.first - size / 2f, end.first - size / 2f),
                ObjectAnimator.ofFloat(image, View.TRANSLATION_Y, start.second - size / 2f, end.second - size / 2f),
                ObjectAnimator.ofFloat(image, View.SCALE_X, 1f, 0.6f),
                ObjectAnimator.ofFloat(image, View.SCALE_Y, 1f, 0.6f)
            )
            duration = builder.duration
        }
        // The end callback removes this same pair instance from running.
        val entry = set to (image as View)
        running.add(entry)
        set.addListener(object : AnimatorListenerAdapter() {
            // onAnimationCancel runs before onAnimationEnd, so a cancelled flight still removes
            // its image but skips onAnimEnd.
            private var cancelled = false

            override fun onAnimationStart(animation: Animator) {
                builder.listener?.onAnimStart(this@AnimManager)
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                running.remove(entry)
                root.removeView(image)
                if (!cancelled) builder.listener?.onAnimEnd(this@AnimManager)
            }
        })
        set.start()
    }

    fun cancel() {
        // The loop iterates over a copy, because each cancel runs onAnimationEnd, which removes
        // that entry from running during the loop.
        running.toList().forEach { (animator, _) -> animator.cancel() }
        running.clear()
    }

    /**
     * Returns the view's centre relative to the root. For example, a view at window (100, 300)
     * that is 80 by 40, under a root at window (0, 50), gives (140.0, 270.0).
     */
    private fun center(view: View, rootPos: IntArray): Pair<Float, Float> {
        val pos = IntArray(2).also { view.getLocationInWindow(it) }
        return (pos[0] - rootPos[0] + view.width / 2f) to (pos[1] - rootPos[1] + view.height / 2f)
    }

    /**
     * Each setter returns the builder for chaining. Defaults are 800 ms and SMALL, and there is no
     * listener until one is set.
     */
    class AnimBuilder {
        internal var activity: Activity? = null
        internal var duration = 800L
        internal var module = AnimModule.SMALL
        internal var view: View? = null
        internal var target: View? = null
        internal var listener: AnimListener? = null
        internal var imageUrl = ""

        fun setActivity(activity: Activity) = apply { this.activity = activity }
        fun setDuration(duration: Long) = apply { this.duration = duration }
        fun setDuration(duration: Int) = apply { this.duration = duration.toLong() }
        fun setModule(module: AnimModule) = apply { this.module = module }
        fun setView(view: View) = apply { this.view = view }
        fun setTarget(target: View) = apply { this.target = target }
        fun setListener(listener: AnimListener) = apply { this.listener = listener }
        fun setImageUrl(url: String) = apply { imageUrl = url }
        fun build() = AnimManager(this)
    }
}
