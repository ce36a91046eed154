// Stand-in for uCrop (com.yalantis.ucrop, not served): a TransformImageView with a crop rectangle; the
// picture always covers the rectangle, and cropAndSaveImage cuts the part under it out of the loaded picture and
// writes it to the output Uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class CropImageView extends TransformImageView {

    protected final RectF cropRect = new RectF();
    /** Hears the loaded picture's width / height (the OverlayView's rectangle keeps it). */
    java.util.function.Consumer<Float> imageRatioListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The crop rectangle in this view's pixels (given by the OverlayView). */
    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        if (getViewBitmap() != null) onImageLaidOut();
    }

    private RectF crop() {
        if (!cropRect.isEmpty()) return cropRect;
        return new RectF(0, 0, getWidth(), getHeight());
    }

    /** Scales the picture to cover the crop rectangle and centres it there. */
    @Override
    protected void onImageLaidOut() {
        Bitmap bitmap = getViewBitmap();
        if (bitmap != null && imageRatioListener != null) imageRatioListener.accept(bitmap.getWidth() / (float) bitmap.getHeight());
        RectF crop = crop();
        if (bitmap == null || crop.isEmpty()) {
            super.onImageLaidOut();
            return;
        }
        float scale = Math.max(crop.width() / bitmap.getWidth(), crop.height() / bitmap.getHeight());
        currentImageMatrix.reset();
        currentImageMatrix.postScale(scale, scale);
        currentImageMatrix.postTranslate(crop.centerX() - bitmap.getWidth() * scale / 2f,
                crop.centerY() - bitmap.getHeight() * scale / 2f);
        setImageMatrix(currentImageMatrix);
    }

    /** The picture's bounds on screen. */
    protected RectF imageBounds() {
        Bitmap bitmap = getViewBitmap();
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        currentImageMatrix.mapRect(bounds);
        return bounds;
    }

    /** Keeps the picture at least as large as the crop rectangle and covering it. */
    protected void keepCropCovered() {
        Bitmap bitmap = getViewBitmap();
        RectF crop = crop();
        if (bitmap == null || crop.isEmpty()) return;
        RectF bounds = imageBounds();
        float need = Math.max(crop.width() / bounds.width(), crop.height() / bounds.height());
        if (need > 1f) {
            currentImageMatrix.postScale(need, need, crop.centerX(), crop.centerY());
            bounds = imageBounds();
        }
        float dx = 0f;
        float dy = 0f;
        if (bounds.left > crop.left) dx = crop.left - bounds.left;
        else if (bounds.right < crop.right) dx = crop.right - bounds.right;
        if (bounds.top > crop.top) dy = crop.top - bounds.top;
        else if (bounds.bottom < crop.bottom) dy = crop.bottom - bounds.bottom;
        currentImageMatrix.postTranslate(dx, dy);
        setImageMatrix(currentImageMatrix);
    }

    /** Cuts the picture under the crop rectangle and writes it to the output Uri. */
    public void cropAndSaveImage(Bitmap.CompressFormat compressFormat, int compressQuality, BitmapCropCallback callback) {
        try {
            Bitmap bitmap = getViewBitmap();
            Uri output = getImageOutputUri();
            if (bitmap == null) throw new IllegalStateException("No image loaded");
            if (output == null) throw new IllegalStateException("No output Uri");
            Matrix inverse = new Matrix();
            currentImageMatrix.invert(inverse);
            RectF area = new RectF(crop());
            inverse.mapRect(area);
            int left = clamp(Math.round(area.left), bitmap.getWidth());
            int top = clamp(Math.round(area.top), bitmap.getHeight());
            int right = clamp(Math.round(area.right), bitmap.getWidth());
            int bottom = clamp(Math.round(area.bottom), bitmap.getHeight());
            if (right <= left || bottom <= top) throw new IllegalStateException("Empty crop area");
            Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
            try (OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath())
                    : getContext().getContentResolver().openOutputStream(output)) {
                if (out == null || !cropped.compress(compressFormat, compressQuality, out)) {
                    throw new IllegalStateException("Cannot write " + output);
                }
            } finally {
                if (cropped != bitmap) cropped.recycle();
            }
            callback.onBitmapCropped(output, left, top, right - left, bottom - top);
        } catch (Exception e) {
            callback.onCropFailure(e);
        }
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }
}
