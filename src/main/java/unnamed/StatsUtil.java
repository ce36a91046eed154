package unnamed;

import android.content.Context;
import android.util.Log;

/** Counts the app's events (kept in the settings store under "stats_<event>") and logs them. */
public class StatsUtil {
    private static final StatsUtil INSTANCE = new StatsUtil();

    public static StatsUtil getInstance() {
        return INSTANCE;
    }

    public void onEvent(Context context, String event) {
        onEventWithMsg(context, event, null);
    }

    public void onEventWithMsg(Context context, String event, String msg) {
        String key = "stats_" + event;
        SpUtils.putInt(key, SpUtils.getInt(key, 0) + 1);
        Log.i("StatsUtil", msg == null ? event : event + ": " + msg);
    }
}
