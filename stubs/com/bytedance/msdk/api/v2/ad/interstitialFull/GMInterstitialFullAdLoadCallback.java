// Stand-in for the GroMore SDK's full-screen / interstitial ad load callback.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

public interface GMInterstitialFullAdLoadCallback {
    void onInterstitialFullLoad();

    void onInterstitialFullLoadFail(int code, String msg);
}
