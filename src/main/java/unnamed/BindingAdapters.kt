package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.Animation

/** View settings the bindings apply. */
object BindingAdapters {
    private const val DEFAULT_ROTATION_MS = 3000L

    /** Sets the view's margins to the given dp values. */
    @JvmStatic
    fun applyOffset(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        lp.setMargins(DensityUtils.dp2px(left), DensityUtils.dp2px(top), DensityUtils.dp2px(right), DensityUtils.dp2px(bottom))
        view.layoutParams = lp
    }

    /**
     * Turns the view by [degrees] around its centre, again and again: one turn takes [durationMs]
     * (0: 3 s) and it repeats [repeatCount] times (0: without end).
     */
    @JvmStatic
    fun startRotation(view: View, degrees: Int, durationMs: Int, repeatCount: Int) {
        val rotation = RotateAnimation(0f, degrees.toFloat(), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotation.duration = if (durationMs > 0) durationMs.toLong() else DEFAULT_ROTATION_MS
        rotation.repeatCount = if (repeatCount > 0) repeatCount else Animation.INFINITE
        rotation.interpolator = LinearInterpolator()
        view.startAnimation(rotation)
    }
}
