/*
 * Each two-argument method forwards to the android.util.Log call of its level. The one-argument
 * overloads pass the fixed tag. log writes at info level, and logError writes at error level under
 * the fixed tag.
 */
package android.dreame.module.util;

import android.util.Log;

/**
 * The app's log: writes to logcat under the caller's tag (or "LogUtil" when none is given).
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    public static void logError(String msg) {
        e(TAG, msg);
    }
}
