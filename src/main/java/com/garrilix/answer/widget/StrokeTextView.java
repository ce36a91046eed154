/*
 * Outlines a TextView's text. With a non-zero stroke colour, onDraw first draws the layout in
 * stroke style using the view's own paint. It then restores that paint and lets the normal draw
 * fill the text on top.
 */
package com.garrilix.answer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text with an outline of {@link #setStrokeColor(int)}: the outline is drawn first, the text over it. */
public class StrokeTextView extends AppCompatTextView {
    private int strokeColor;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Colour 0 turns the outline off. Before layout there is nothing to trace.
        if (strokeColor != 0 && layout != null) {
            TextPaint paint = getPaint();
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            // 3 dp wide: at density 2.0 that is 6 px.
            paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
            paint.setColor(strokeColor);
            int save = canvas.save();
            // This is the offset TextView draws its layout at, so the outline and the fill line
            // up.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restoreToCount(save);
            // super.onDraw draws with this same paint, so its style, width and colour must be put
            // back first.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }
}
