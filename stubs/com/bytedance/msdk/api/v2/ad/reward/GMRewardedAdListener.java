// Stand-in for the GroMore SDK's reward-video listener: what the reward-video stand-in reports.
package com.bytedance.msdk.api.v2.ad.reward;

public interface GMRewardedAdListener {
    void onRewardedAdShow();

    void onRewardClick();

    void onRewardVerify();

    void onRewardedAdClosed();

    void onVideoError();
}
