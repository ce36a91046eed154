/*
 * Java-callable wrappers over View.clickWithTrigger, each installing a click handler that drops
 * repeated taps; setViewEnabled only toggles the view's enabled flag.
 */
package unnamed

import android.view.View

/** Click helpers over [clickWithTrigger] (repeated taps within the interval are dropped). */
object ViewClickUtils {
    /**
     * ms becomes the trigger interval; the other helpers keep clickWithTrigger's default interval.
     */
    @JvmStatic
    fun clickWithDelay(view: View, ms: Long, block: () -> Unit) = view.clickWithTrigger(ms) { block() }

    @JvmStatic fun setOnAvoidDuplicateClickListener(view: View, block: () -> Unit) = view.clickWithTrigger { block() }
    @JvmStatic fun setOnClick(view: View, block: () -> Unit) = view.clickWithTrigger { block() }
    @JvmStatic fun setOnSingleClick(view: View, block: () -> Unit) = view.clickWithTrigger { block() }
    /**
     * The only helper whose block receives the clicked view.
     */
    @JvmStatic fun click(view: View, clickCallback: (View) -> Unit) = view.clickWithTrigger(block = clickCallback)

    @JvmStatic
    fun setViewEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }
}
