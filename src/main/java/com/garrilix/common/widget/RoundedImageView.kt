package com.garrilix.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.garrilix.common.R

/**
 * An image drawn inside rounded corners of radius `cornerRadius` (attribute, px); without a radius it is drawn
 * as a circle (or an oval), as the avatars need.
 */
class RoundedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    /** Corner radius in px; negative: round (half the shorter side). */
    var cornerRadius: Float = -1f
        set(value) {
            field = value
            invalidate()
        }

    private val clip = Path()
    private val bounds = RectF()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView).apply {
            cornerRadius = getDimension(R.styleable.RoundedImageView_cornerRadius, -1f)
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        if (cornerRadius < 0f) clip.addOval(bounds, Path.Direction.CW)
        else clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
