// Stand-in for ShapeView (com.hjq.shape, not served): holds a view's shape (solid or gradient colour, stroke,
// corner radii, from XML app:shape_* or set in code) and draws it as the view's background (intoBackground).
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.garrilix.walk.R;

public class ShapeDrawableBuilder {

    private final View view;
    private int solidColor;
    private int strokeColor;
    private int strokeWidth;
    private final float[] radii = new float[4];
    private Integer startColor;
    private Integer endColor;
    private int angle;

    public ShapeDrawableBuilder(View view, TypedArray a) {
        this.view = view;
        if (a == null) return;
        solidColor = a.getColor(R.styleable.ShapeView_shape_solidColor, 0);
        strokeColor = a.getColor(R.styleable.ShapeView_shape_strokeColor, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
        float radius = a.getDimension(R.styleable.ShapeView_shape_radius, 0f);
        radii[0] = a.getDimension(R.styleable.ShapeView_shape_topLeftRadius, radius);
        radii[1] = a.getDimension(R.styleable.ShapeView_shape_topRightRadius, radius);
        radii[2] = a.getDimension(R.styleable.ShapeView_shape_bottomRightRadius, radius);
        radii[3] = a.getDimension(R.styleable.ShapeView_shape_bottomLeftRadius, radius);
        if (a.hasValue(R.styleable.ShapeView_shape_startColor) && a.hasValue(R.styleable.ShapeView_shape_endColor)) {
            startColor = a.getColor(R.styleable.ShapeView_shape_startColor, 0);
            endColor = a.getColor(R.styleable.ShapeView_shape_endColor, 0);
        }
        angle = a.getInt(R.styleable.ShapeView_shape_angle, 0);
        // Only a view that names a shape in XML gets one; others keep their android:background.
        if (a.getIndexCount() > 0) intoBackground();
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        startColor = null;
        endColor = null;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    /** Draws the shape as the view's background. */
    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[]{radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]});
        if (startColor != null) {
            drawable.setOrientation(orientation(angle));
            drawable.setColors(new int[]{startColor, endColor});
        } else {
            drawable.setColor(solidColor);
        }
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        switch (((angle % 360) + 360) % 360) {
            case 90: return GradientDrawable.Orientation.BOTTOM_TOP;
            case 180: return GradientDrawable.Orientation.RIGHT_LEFT;
            case 270: return GradientDrawable.Orientation.TOP_BOTTOM;
            default: return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
