package unnamed

import android.view.View
import com.garrilix.common.utils.ClickThrottle

/** Sets a click action that runs at most once per [time] ms for this view (repeated taps are dropped). */
fun <T : View> T.clickWithTrigger(time: Long = 500L, block: (T) -> Unit) {
    setOnClickListener {
        if (ClickThrottle.canClick("view@" + System.identityHashCode(this), time.toInt())) block(this)
    }
}

fun View.click(action: (View) -> Unit) = clickWithTrigger(block = action)

fun View.onClick(action: (View) -> Unit) = clickWithTrigger(block = action)

fun View.setOnClick(action: (View) -> Unit) = clickWithTrigger(block = action)
