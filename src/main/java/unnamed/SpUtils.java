/*
 * Reads and writes typed values in one private SharedPreferences file, which is fetched from the
 * app context on every call. Each write goes through edit() and then apply(), so the disk write is
 * queued in the background while later reads already see the new value. The get, encode and
 * decodeInt names forward to the typed getters and to put, and the subclasses use the same file
 * and keys.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrilix.common.app.AppContext;

/**
 * The app's settings: one SharedPreferences store. SpUtil, PreferenceUtils and PreferencesUtil are other names of
 * this store (same keys).
 */
public class SpUtils {
    public static final String STORE = "walk_settings";

    public static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * A key holding a value of another type makes the getter throw ClassCastException; for
     * example, putDouble stores text, so getFloat on that key throws.
     */
    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key, float def) {
        return prefs().getFloat(key, def);
    }

    /** SharedPreferences keeps no doubles: the value is kept as its text. */
    public static void putDouble(String key, double value) {
        putString(key, String.valueOf(value));
    }

    /** Stores the value under the type it has (String, Integer, Boolean, Long, Float, Double). */
    public static void put(String key, Object value) {
        // Boxed values are tested by their exact type. Anything else, such as a Short or a List,
        // is stored as its toString text, and a null value is stored as a null string, which
        // SharedPreferences treats as removing the key.
        if (value instanceof Integer) putInt(key, (Integer) value);
        else if (value instanceof Boolean) putBoolean(key, (Boolean) value);
        else if (value instanceof Long) putLong(key, (Long) value);
        else if (value instanceof Float) putFloat(key, (Float) value);
        else if (value instanceof Double) putDouble(key, (Double) value);
        else putString(key, value == null ? null : value.toString());
    }

    /**
     * The overload is picked by the default's static type: get(k, 0) reads an int, get(k, 0L)
     * reads a long, and get(k, false) reads a boolean.
     */
    public static String get(String key, String def) {
        return getString(key, def);
    }

    public static long get(String key, long def) {
        return getLong(key, def);
    }

    public static int get(String key, int def) {
        return getInt(key, def);
    }

    public static boolean get(String key, boolean def) {
        return getBoolean(key, def);
    }

    public static void encode(String key, Object value) {
        put(key, value);
    }

    public static int decodeInt(String key, int def) {
        return getInt(key, def);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
