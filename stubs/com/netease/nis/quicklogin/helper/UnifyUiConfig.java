// Stand-in for NetEase YiDun quick login (com.netease.nis.quicklogin, an outside carrier sign-in service; not served): the look of the carrier sign-in page (the
// stand-in shows no page; it keeps what it is given).
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.view.View;

import com.netease.nis.quicklogin.listener.CustomViewListener;

import java.util.ArrayList;
import java.util.List;

public class UnifyUiConfig {
    public static final int POSITION_IN_TITLE_BAR = 0;
    public static final int POSITION_IN_BODY = 1;

    final String navigationTitle;
    final List<Object[]> customViews;

    private UnifyUiConfig(Builder b) {
        navigationTitle = b.navigationTitle;
        customViews = b.customViews;
    }

    public static class Builder {
        private String navigationTitle;
        private final List<Object[]> customViews = new ArrayList<>();

        public Builder setNavigationTitle(String title) {
            navigationTitle = title;
            return this;
        }

        public Builder addCustomView(View view, String viewId, int positionType, CustomViewListener listener) {
            customViews.add(new Object[]{view, viewId, positionType, listener});
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(this);
        }
    }
}
