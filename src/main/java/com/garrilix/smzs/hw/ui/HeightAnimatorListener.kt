/*
 * Applies a fixed final height to a layout when a height animation ends or is cancelled, each case
 * with its own params, height and layout. Repeat and start are ignored.
 */
package com.garrilix.smzs.hw.ui

import android.animation.Animator
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

class HeightAnimatorListener(
    private val endParams: ViewGroup.LayoutParams,
    private val endHeight: Int,
    private val endLayout: ConstraintLayout,
    private val cancelParams: ViewGroup.LayoutParams,
    private val cancelHeight: Int,
    private val cancelLayout: ConstraintLayout
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        endParams.height = endHeight
        // Reassigning layoutParams makes the new height take effect. Android also calls
        // onAnimationEnd after a cancel, so end values are applied last.
        endLayout.layoutParams = endParams
    }

    override fun onAnimationCancel(animator: Animator) {
        cancelParams.height = cancelHeight
        cancelLayout.layoutParams = cancelParams
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
