/*
 * A seek bar that ignores touch and draws the current progress followed by "S" as an outlined
 * label to the left of the thumb. Each draw paints the same text twice at the same point: first
 * with a stroked outline colour, then in white with no stroke on top.
 */
package com.garrilix.answer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import com.garrilix.common.utils.ScreenUtils

/**
 * 答题进度条
 */
class AnswerPartProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatSeekBar(context, attrs, defStyle) {

    private val textColor = Color.WHITE

    private val strokeColor = Color.parseColor("#843219")

    private var paint: Paint = TextPaint()

    private var textBound = Rect()

    /**
     * One dp converted to pixels; it is used only in the first of the two drawText passes.
     */
    private var strokeWidth = ScreenUtils.dp2px(context,1f).toFloat()

    init {
        paint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL_AND_STROKE
            isFakeBoldText = true
            textSize = ScreenUtils.sp2px(context, 14f).toFloat()
        }
    }

    // 不响应触摸，进度只由代码设置
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false without calling super means drags never change progress, so only code
        // that sets progress moves the thumb.
        return false
    }

    private fun drawProgressLabel(canvas: Canvas) {
        val str = "${progress}S"
        paint.getTextBounds(str, 0, str.length, textBound)
        val count = canvas.save()
        // The bounds' centre Y is negative for text above the baseline, so subtracting it places
        // the baseline where the glyphs sit vertically centred.
        var y = height / 2 - textBound.centerY()
        // The label sits left of the thumb's left edge, offset by 1.2 times the measured text
        // width. For example, thumb left 200 and text right 40 give x = 152. If x falls below half
        // the text width it is clamped to that value, which keeps the label inside the left edge
        // near zero progress.
        val x = thumb.bounds.left - textBound.right * 1.2f

        //防溢出
        val newX =if (x < textBound.centerX()) textBound.centerX().toFloat() else x

        // The outline pass comes first, so the fill pass covers the inner half of the stroke and
        // leaves a coloured rim.
        paint.strokeWidth = strokeWidth
        paint.color = strokeColor
        canvas.drawText(str, newX, y.toFloat(), paint)

        paint.color = textColor
        paint.strokeWidth = 0F
        canvas.drawText(str, newX, y.toFloat(), paint)

        canvas.restoreToCount(count)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The label is drawn after super so it sits over the track and thumb and uses the thumb
        // bounds that super has placed.
        drawProgressLabel(canvas)
    }
}
