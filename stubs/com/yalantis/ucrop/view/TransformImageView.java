// Stand-in for uCrop (com.yalantis.ucrop, not served): an image view that loads a picture from a Uri
// (decoded down to at most twice the view's size) and shows it through a matrix that can be scaled and moved;
// the TransformImageListener hears when the picture loaded or failed and of scale changes.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.io.InputStream;

public class TransformImageView extends AppCompatImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected final Matrix currentImageMatrix = new Matrix();
    protected TransformImageListener transformImageListener;
    private Uri imageInputUri;
    private Uri imageOutputUri;
    private Bitmap bitmap;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    /** Loads the picture at inputUri; a later crop is written to outputUri. */
    public void setImageUri(Uri inputUri, Uri outputUri) {
        imageInputUri = inputUri;
        imageOutputUri = outputUri;
        // The picture is decoded on the calling thread, so onLoadComplete fires before setImageUri
        // returns. uCrop's TransformImageView loads the bitmap in a background task and reports
        // the result later.
        try {
            bitmap = decode(inputUri);
        } catch (Exception e) {
            if (transformImageListener != null) transformImageListener.onLoadFailure(e);
            return;
        }
        setImageBitmap(bitmap);
        onImageLaidOut();
        if (transformImageListener != null) transformImageListener.onLoadComplete();
    }

    private Bitmap decode(Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) throw new IllegalArgumentException("Not an image: " + uri);
        int side = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        options.inSampleSize = BitmapLoadUtils.calculateInSampleSize(options, side, side);
        options.inJustDecodeBounds = false;
        Bitmap decoded;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) throw new IllegalArgumentException("Cannot decode " + uri);
        return decoded;
    }

    public Bitmap getViewBitmap() {
        return bitmap;
    }

    public Uri getImageInputUri() {
        return imageInputUri;
    }

    public Uri getImageOutputUri() {
        return imageOutputUri;
    }

    /** Called once the picture is set: places it. */
    protected void onImageLaidOut() {
        setImageMatrix(currentImageMatrix);
    }

    public float getCurrentScale() {
        float[] values = new float[9];
        currentImageMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /**
     * This stub cannot rotate, so the angle is always 0. uCrop's TransformImageView reads the
     * angle from the matrix and can rotate the picture through postRotate.
     */
    public float getCurrentAngle() {
        return 0f;
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale == 0f) return;
        currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
        setImageMatrix(currentImageMatrix);
        if (transformImageListener != null) transformImageListener.onScale(getCurrentScale());
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX == 0f && deltaY == 0f) return;
        currentImageMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(currentImageMatrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && bitmap != null) onImageLaidOut();
    }
}
