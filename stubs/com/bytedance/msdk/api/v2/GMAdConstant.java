// Stand-in for the GroMore (Pangle mediation) SDK's GMAdConstant: the ready states and image modes
// the project's custom native ad uses. Loads nothing from outside.
package com.bytedance.msdk.api.v2;

public final class GMAdConstant {
    public static final int IMAGE_MODE_SMALL_IMG = 2;
    public static final int IMAGE_MODE_LARGE_IMG = 3;
    public static final int IMAGE_MODE_GROUP_IMG = 4;
    public static final int IMAGE_MODE_VIDEO = 5;

    public enum AdIsReadyStatus { AD_IS_READY, AD_IS_NOT_READY, AD_IS_EXPIRED }

    private GMAdConstant() {
    }
}
