/*
 * Android logging helpers that join vararg parts into one message. Info, debug and verbose output
 * is dropped while the static debug flag is false; warnings and errors are written regardless.
 */
package com.fenrofen.sdk.utils;

import android.util.Log;

/** The SDK's log: each call joins its message parts into one line under the tag. */
public class Logger {
    /**
     * Each i, d and v call reads this flag, so a change at runtime applies to the next call.
     */
    public static boolean debug = true;

    private static String join(Object... msg) {
        StringBuilder sb = new StringBuilder();
        // A null varargs array gives an empty message, and a null element is appended as "null".
        if (msg != null) for (Object m : msg) sb.append(m);
        return sb.toString();
    }

    public static void i(String tag, Object... msg) {
        if (debug) Log.i(tag, join(msg));
    }

    public static void d(String tag, Object... msg) {
        if (debug) Log.d(tag, join(msg));
    }

    public static void v(String tag, Object... msg) {
        if (debug) Log.v(tag, join(msg));
    }

    public static void w(String tag, Object... msg) {
        Log.w(tag, join(msg));
    }

    public static void e(String tag, Object... msg) {
        Log.e(tag, join(msg));
    }
}
