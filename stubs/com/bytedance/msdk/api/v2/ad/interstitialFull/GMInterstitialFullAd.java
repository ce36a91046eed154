// Stand-in for the GroMore SDK's full-screen / interstitial ad: loads nothing from outside. An ad
// unit id is all it needs to "load"; showing it puts up a plain placeholder that the user closes,
// and it reports show, click and close to the registered listener. Its eCPM is the one set by GMRewardAd.setEcpm.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.PlaceholderAdScreen;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

public class GMInterstitialFullAd {
    /** Length of the placeholder video in seconds; it can be closed before. */
    public static final int VIDEO_SECONDS = 5;

    private final String adUnitId;
    private GMInterstitialFullAdListener listener;
    private final GMAdEcpmInfo ecpm = new GMAdEcpmInfo(GMRewardAd.getEcpm());

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMInterstitialFullAdLoadCallback callback) {
        if (TextUtils.isEmpty(adUnitId)) {
            callback.onInterstitialFullLoadFail(40001, "no ad unit id");
            return;
        }
        callback.onInterstitialFullLoad();
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    public void showAd(Activity activity) {
        boolean shown = new PlaceholderAdScreen(activity, "全屏广告 " + adUnitId, VIDEO_SECONDS,
                new PlaceholderAdScreen.Callback() {
                    @Override
                    public void onShow() {
                        if (listener != null) listener.onInterstitialFullShow();
                    }

                    @Override
                    public void onClick() {
                        if (listener != null) listener.onInterstitialFullClick();
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onClose(boolean finished) {
                        if (listener != null) listener.onInterstitialFullClosed();
                    }
                }).show();
        if (!shown && listener != null) {
            listener.onVideoError();
        }
    }

    public void destroy() {
        listener = null;
    }
}
