// Stand-in for the camera device: where no camera opens (a host without one, such as Robolectric), a picture taken
// by the scan page is the frame set here; with none set, the preview view's own drawing is taken.
package com.garrilix.smzs.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public final class CameraStandIn {
    private static Bitmap frame;

    private CameraStandIn() {
    }

    /** Sets what the lens sees (null: the preview view's drawing). */
    public static synchronized void setFrame(Bitmap bitmap) {
        frame = bitmap;
    }

    /** Takes a picture: a copy of the frame, or the preview's drawing at its size (at least 1x1). */
    public static synchronized Bitmap takePicture(View preview) {
        if (frame != null) return frame.copy(Bitmap.Config.ARGB_8888, true);
        int w = Math.max(1, preview.getWidth()), h = Math.max(1, preview.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        preview.draw(canvas);
        return bitmap;
    }
}
