/*
 * Static, non-instantiable wrappers over android.util.Log: info writes at INFO level and warn at
 * WARN level.
 */
package unnamed;

import android.util.Log;

/** Log of the error reporter. */
public final class PapmLogger {
    private PapmLogger() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
