// Stand-in for the GroMore SDK's reward-video ad: loads nothing from outside. An ad unit id is all
// it needs to "load"; showing it puts up a plain placeholder "video" that grants the reward once it
// has run to its end, and reports show, click, reward and close to the registered listener. Each ad of the
// stand-in (reward video, full-screen, custom native) gets the eCPM set here (setEcpm) when it is made.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.PlaceholderAdScreen;

public class GMRewardAd {
    /** Length of the placeholder video in seconds. */
    public static final int VIDEO_SECONDS = 15;
    public static final String DEFAULT_ECPM = "1000";
    private static String nextEcpm = DEFAULT_ECPM;

    /** The eCPM (in cents) of the ads made from now on: a setting of this stand-in. */
    public static void setEcpm(String ecpm) {
        nextEcpm = ecpm;
    }

    /** The eCPM that an ad made now gets. */
    public static String getEcpm() {
        return nextEcpm;
    }

    private final String adUnitId;
    private GMRewardedAdListener listener;
    private boolean ready;
    private final GMAdEcpmInfo ecpm = new GMAdEcpmInfo(nextEcpm);

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMRewardedAdLoadCallback callback) {
        if (TextUtils.isEmpty(adUnitId)) {
            callback.onRewardVideoLoadFail(40001, "no ad unit id");
            return;
        }
        ready = true;
        callback.onRewardVideoAdLoad();
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    public boolean isReady() {
        return ready;
    }

    public void showRewardAd(Activity activity) {
        ready = false;
        boolean shown = new PlaceholderAdScreen(activity, "激励视频广告 " + adUnitId, VIDEO_SECONDS,
                new PlaceholderAdScreen.Callback() {
                    @Override
                    public void onShow() {
                        if (listener != null) listener.onRewardedAdShow();
                    }

                    @Override
                    public void onClick() {
                        if (listener != null) listener.onRewardClick();
                    }

                    @Override
                    public void onFinished() {
                        if (listener != null) listener.onRewardVerify();
                    }

                    @Override
                    public void onClose(boolean finished) {
                        if (listener != null) listener.onRewardedAdClosed();
                    }
                }).show();
        if (!shown && listener != null) {
            listener.onVideoError();
        }
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
