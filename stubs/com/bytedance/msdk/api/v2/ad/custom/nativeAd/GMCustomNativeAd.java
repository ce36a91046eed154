// Stand-in for the GroMore SDK's GMCustomNativeAd: the base of a custom (third-party) native ad that
// GroMore shows. It keeps what the subclass sets and tells the registered listener when the ad
// renders, shows or is clicked. Its eCPM is the one set by GMRewardAd.setEcpm.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

public class GMCustomNativeAd {

    /** What GroMore's side hears from a custom native ad. */
    public interface Listener {
        void onRenderSuccess(View view);

        void onRenderFail(String msg);

        void onAdShow();

        void onAdClick();
    }

    private int adImageMode;
    private String title;
    private String description;
    private boolean destroyed;
    private Listener listener;
    private final GMAdEcpmInfo ecpm = new GMAdEcpmInfo(GMRewardAd.getEcpm());

    public void setAdImageMode(int mode) {
        adImageMode = mode;
    }

    public int getAdImageMode() {
        return adImageMode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public View getExpressView() {
        return null;
    }

    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return destroyed ? GMAdConstant.AdIsReadyStatus.AD_IS_EXPIRED : GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    public boolean hasDislike() {
        return false;
    }

    public void render() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    public void callNativeRenderSuccess(View view) {
        if (listener != null) listener.onRenderSuccess(view);
    }

    public void callNativeRenderFail(String msg) {
        if (listener != null) listener.onRenderFail(msg);
    }

    public void callNativeAdShow() {
        if (listener != null) listener.onAdShow();
    }

    public void callNativeAdClick() {
        if (listener != null) listener.onAdClick();
    }
}
