// Stand-in for the GroMore SDK's native ad slot: the ad unit and the size the ad view is asked for.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    private final String adUnitId;
    private final int width;
    private final int height;

    public GMAdSlotNative(String adUnitId, int width, int height) {
        this.adUnitId = adUnitId;
        this.width = width;
        this.height = height;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
