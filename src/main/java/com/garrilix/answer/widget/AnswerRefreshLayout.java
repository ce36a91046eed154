/*
 * A FrameLayout that wraps one scrolling child and also holds a spinner pinned at the top centre.
 * onInterceptTouchEvent takes over a gesture once the child can't scroll further up and the finger
 * has moved down past the touch slop. onTouchEvent then keeps the rest of the gesture. On release
 * after a pull of more than four slops, it shows the spinner and calls the listener. While
 * refreshing, interception stops until setRefreshing(false).
 */
package com.garrilix.answer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh around one scrolling child: a downward pull of the child at its top starts a refresh, shown by a
 * spinner until {@link #setRefreshing(boolean)} false or {@link #finishRefresh()}.
 */
public class AnswerRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean enabledRefresh = true;
    /**
     * Y of the last ACTION_DOWN seen while interception was active, relative to this layout; both
     * touch methods measure the pull from it.
     */
    private float downY;
    private final int touchSlop;
    private final ProgressBar spinner;

    public AnswerRefreshLayout(Context context) {
        this(context, null);
    }

    public AnswerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        // 36dp in pixels: at density 3 this is 108 px.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        addView(spinner, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
        // Keeps the spinner drawn above the content, which is added after it.
        spinner.bringToFront();
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void setEnabledRefresh(boolean enabled) {
        enabledRefresh = enabled;
    }

    /**
     * Returns the first child that isn't the spinner. The spinner is added in the constructor, so
     * the children from XML follow it.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != spinner) return getChildAt(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabledRefresh || refreshing || !isEnabled()) return false;
        View content = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            boolean atTop = content == null || !content.canScrollVertically(-1);
            // With a slop of 24 px, a 30 px downward move at the top intercepts, and an upward
            // move never does.
            return atTop && ev.getY() - downY > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && enabledRefresh && !refreshing
                && ev.getY() - downY > touchSlop * 4) {
            setRefreshing(true);
            if (listener != null) listener.onRefresh();
        }
        // Returning true keeps the gesture here through ACTION_UP.
        return true;
    }
}
