// Stand-in for the GroMore SDK's reward-video load callback.
package com.bytedance.msdk.api.v2.ad.reward;

public interface GMRewardedAdLoadCallback {
    void onRewardVideoAdLoad();

    void onRewardVideoLoadFail(int code, String msg);
}
