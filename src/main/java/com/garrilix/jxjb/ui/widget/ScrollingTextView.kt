/*
 * A single-line text view whose marquee scrolls without end, because it always reports focus and
 * passes only focus gains to the base class.
 */
package com.garrilix.jxjb.ui.widget

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class ScrollingTextView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // A limit of -1 repeats the marquee forever.
        marqueeRepeatLimit = -1
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Focus losses never reach the base class, so the scroll does not stop.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect)
        }
    }

    override fun onWindowFocusChanged(focused: Boolean) {
        if (focused) {
            super.onWindowFocusChanged(focused)
        }
    }

    /**
     * Always reporting focus lets the marquee run without real focus.
     */
    override fun isFocused(): Boolean {
        return true
    }
}
