// Stand-in for the Pinduoduo ad SDK's feed-ad loader: loads nothing from outside. For an ad unit id
// it hands back a plain placeholder feed view (large-image template, no video) at once.
package com.xunmeng.amiibo.feedsAD;

import android.content.Context;
import android.text.TextUtils;

import com.xunmeng.amiibo.feedsAD.template.view.FeedsBaseADView;

public class FeedsADLoader {
    public static final String TEMPLATE_LARGE_IMAGE = "2.9.1";

    private final Context context;
    private final String adUnitId;

    public FeedsADLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void load(FeedsADListener listener) {
        if (context == null || TextUtils.isEmpty(adUnitId)) {
            listener.onADError(40001, "no ad unit id");
            return;
        }
        FeedsAdvertData data = new FeedsAdvertData(TEMPLATE_LARGE_IMAGE, "", "广告 " + adUnitId, "");
        listener.onADLoaded(new FeedsBaseADView(context, data, listener));
    }
}
