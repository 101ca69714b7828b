/*
 * Every call opens the file through getSharedPreferences in private mode. Writes go through apply,
 * so a later read in the app sees them at once while disk writing happens in the background.
 * Reading a key with a default of another type than the stored one makes SharedPreferences throw
 * ClassCastException.
 */
package android.dreame.module.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed reads and writes of the app's shared preferences: {@link #put}/{@link #get} use the default
 * file, {@link #putInFile}/{@link #getFromFile} a named one. The type of the value (or of the
 * default) picks the preference type.
 */
public class SpUtils {

    /**
     * Default file name; LocationUtils reads its gps_lock_config_enable key from this same file.
     */
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        putInFile(context, FILE_NAME, key, value);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return getFromFile(context, FILE_NAME, key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context, FILE_NAME).getBoolean(key, defaultValue);
    }

    /**
     * A null value removes the key. Any unlisted type, such as Double, is stored as its toString
     * text, so put(ctx, "k", 2.5) stores the string "2.5".
     */
    public static void putInFile(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, fileName).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply returns nothing, so a failed disk write is not reported to the caller.
        editor.apply();
    }

    /**
     * The default's runtime type chooses the getter. With a Double or null default, the stored
     * string or null is returned and the default itself is ignored: after put(ctx, "k", 2.5),
     * get(ctx, "k", 0.0) returns the String "2.5".
     */
    public static Object getFromFile(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context, fileName);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, null);
    }
}
