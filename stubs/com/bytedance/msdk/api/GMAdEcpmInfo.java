// Stand-in for the GroMore SDK's GMAdEcpmInfo: the eCPM of a shown ad, as its ad object gives it. Loads nothing.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String preEcpm;

    public GMAdEcpmInfo(String preEcpm) {
        this.preEcpm = preEcpm;
    }

    /** The ad's eCPM in cents. */
    public String getPreEcpm() {
        return preEcpm;
    }
}
