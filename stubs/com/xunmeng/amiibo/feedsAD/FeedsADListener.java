// Stand-in for the Pinduoduo ad SDK's feed-ad listener.
package com.xunmeng.amiibo.feedsAD;

import com.xunmeng.amiibo.feedsAD.template.view.FeedsBaseADView;

public interface FeedsADListener {
    void onADLoaded(FeedsBaseADView view);

    void onADError(int code, String msg);

    void onADShow();

    void onADClick();
}
