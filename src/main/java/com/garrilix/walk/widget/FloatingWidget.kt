package com.garrilix.walk.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * A floating icon of the walk home: hidden until [start], it then shows and bobs up and down until [stop]. [attach]
 * ties it to the page's activity (it stays hidden once that activity is gone); [setGravity] is the edge it keeps to.
 */
class FloatingWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var animator: ObjectAnimator? = null
    private var host: Activity? = null
    var edgeGravity: Int = 0
        private set

    /** Back to the hidden state before a new image and start. */
    fun init() {
        animator?.cancel()
        animator = null
        translationY = 0f
        visibility = View.GONE
    }

    fun attach(activity: Activity) {
        host = activity
    }

    fun setGravity(gravity: Int) {
        edgeGravity = gravity
    }

    fun start() {
        if (host?.let { it.isFinishing || it.isDestroyed } == true) return
        visibility = View.VISIBLE
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "translationY", 0f, -12f * resources.displayMetrics.density, 0f).apply {
                duration = 1600
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        translationY = 0f
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }
}
