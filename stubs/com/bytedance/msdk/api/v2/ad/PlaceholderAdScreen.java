// Part of the GroMore SDK stand-in: the plain full-screen placeholder that the reward-video and
// full-screen stand-ins show instead of a real ad. It counts down the "video" length, then reports
// it finished; its close button ends it at any time. Loads nothing from outside.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PlaceholderAdScreen {

    public static final String TAG_CLOSE = "ad_close";
    public static final String TAG_BODY = "ad_body";

    public interface Callback {
        void onShow();

        void onClick();

        void onFinished();

        void onClose(boolean finished);
    }

    private final Activity activity;
    private final String label;
    private final int seconds;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private TextView countdown;
    private int remaining;
    private boolean finished;

    public PlaceholderAdScreen(Activity activity, String label, int seconds, Callback callback) {
        this.activity = activity;
        this.label = label;
        this.seconds = seconds;
        this.callback = callback;
    }

    /** Shows the placeholder; false when there is no live activity to show it over. */
    public boolean show() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.DKGRAY);
        root.setTag(TAG_BODY);
        root.setOnClickListener(v -> callback.onClick());

        TextView title = new TextView(activity);
        title.setText(label);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        root.addView(title);

        countdown = new TextView(activity);
        countdown.setTextColor(Color.LTGRAY);
        root.addView(countdown);

        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(32, 32, 32, 32);
        close.setTag(TAG_CLOSE);
        close.setOnClickListener(v -> close());
        root.addView(close);

        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        remaining = seconds;
        callback.onShow();
        tick();
        return true;
    }

    private final Runnable tickTask = this::tick;

    private void tick() {
        if (remaining > 0) {
            countdown.setText(remaining + "s");
            remaining--;
            handler.postDelayed(tickTask, 1000);
        } else {
            countdown.setText("已看完");
            finished = true;
            callback.onFinished();
        }
    }

    public void close() {
        handler.removeCallbacks(tickTask);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        callback.onClose(finished);
    }
}
