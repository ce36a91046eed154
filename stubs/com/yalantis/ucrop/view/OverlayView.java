// Stand-in for uCrop (com.yalantis.ucrop, not served): the layer over a crop view: dims what lies
// outside the crop rectangle and frames it. The rectangle is the view's area inside its padding, narrowed to
// the target aspect ratio when one is set, else to the picture's own.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {

    public interface OnCropRectChangedListener {
        void onCropRectChanged(RectF rect);
    }

    private final RectF cropViewRect = new RectF();
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float targetAspectRatio;
    private float imageAspectRatio;
    private OnCropRectChangedListener listener;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.parseColor("#8C000000"));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    void setOnCropRectChangedListener(OnCropRectChangedListener listener) {
        this.listener = listener;
    }

    /** Width / height of the crop rectangle; 0 = the picture's own. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        updateRect();
    }

    /** Width / height of the loaded picture: the rectangle keeps it while no target ratio is set. */
    void setImageAspectRatio(float ratio) {
        if (ratio == imageAspectRatio) return;
        imageAspectRatio = ratio;
        updateRect();
    }

    public void setDimmedColor(int color) {
        dimPaint.setColor(color);
        invalidate();
    }

    public RectF getCropViewRect() {
        return cropViewRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateRect();
    }

    private void updateRect() {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) return;
        float ratio = targetAspectRatio > 0f ? targetAspectRatio : imageAspectRatio;
        if (ratio > 0f) {
            float width = right - left;
            float height = bottom - top;
            if (width / height > ratio) {
                float w = height * ratio;
                left += (width - w) / 2f;
                right = left + w;
            } else {
                float h = width / ratio;
                top += (height - h) / 2f;
                bottom = top + h;
            }
        }
        cropViewRect.set(left, top, right, bottom);
        if (listener != null) listener.onCropRectChanged(cropViewRect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cropViewRect.isEmpty()) return;
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRect(cropViewRect, Path.Direction.CW);
        canvas.drawPath(path, dimPaint);
        canvas.drawRect(cropViewRect, framePaint);
    }
}
