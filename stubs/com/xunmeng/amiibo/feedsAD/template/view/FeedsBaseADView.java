// Stand-in for the Pinduoduo ad SDK's feed-ad view: a plain placeholder (a grey box with the ad's
// title) that it draws on render(), reports shown then, and reports a click on it.
package com.xunmeng.amiibo.feedsAD.template.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xunmeng.amiibo.feedsAD.FeedsADListener;
import com.xunmeng.amiibo.feedsAD.FeedsAdvertData;

public class FeedsBaseADView extends FrameLayout {
    private FeedsAdvertData data;
    private final FeedsADListener listener;

    public FeedsBaseADView(Context context, FeedsAdvertData data, FeedsADListener listener) {
        super(context);
        this.data = data;
        this.listener = listener;
    }

    public FeedsAdvertData getFeedsAdvertData() {
        return data;
    }

    public void render() {
        if (data == null) return;
        removeAllViews();
        setBackgroundColor(Color.LTGRAY);
        TextView title = new TextView(getContext());
        title.setText(data.getTitle());
        title.setTextColor(Color.DKGRAY);
        title.setGravity(Gravity.CENTER);
        title.setMinHeight(160);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> listener.onADClick());
        listener.onADShow();
    }

    public void destroy() {
        removeAllViews();
        setOnClickListener(null);
        data = null;
    }
}
