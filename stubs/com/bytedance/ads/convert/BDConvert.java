// Stand-in for the ByteDance (Ocean Engine) conversion/attribution SDK's entry point: sends nothing
// anywhere. It keeps the config it was started with and the activity it was last told of, and logs
// them when the config asks for logs.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.ads.convert.config.BDConvertConfig;

public final class BDConvert {
    public static final BDConvert INSTANCE = new BDConvert();
    private static final String TAG = "BDConvert";

    private BDConvertConfig config;
    private String lastActivity;

    private BDConvert() {
    }

    public void init(Context context, BDConvertConfig config) {
        this.config = config;
        if (config.isEnableLog()) Log.d(TAG, "init " + context.getPackageName());
    }

    public void init(Context context, Activity activity) {
        lastActivity = activity.getClass().getName();
        if (config != null && config.isEnableLog()) Log.d(TAG, "activity " + lastActivity);
    }

    public boolean isInitialized() {
        return config != null;
    }

    public String getLastActivity() {
        return lastActivity;
    }
}
