package android.dreame.module.util;

import android.util.Log;

/**
 * The app's log under the longer names (info, debug, error, warn, print); writes to logcat like
 * {@link LogUtil}.
 */
public class LogUtils {

    /**
     * Tag used by print().
     */
    private static final String TAG = "LogUtils";

    public static void info(String tag, String msg) {
        // A null message is logged as the text "null".
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Short name for debug().
     */
    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    /**
     * Same as info().
     */
    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Info level, under the "LogUtils" tag.
     */
    public static void print(String msg) {
        info(TAG, msg);
    }

    /** Logcat writes through at once; nothing is buffered here. */
    public static void flush() {
    }
}
