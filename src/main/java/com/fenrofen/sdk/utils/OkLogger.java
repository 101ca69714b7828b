package com.fenrofen.sdk.utils;

import android.util.Log;

/** Log of the SDK's HTTP layer. */
public class OkLogger {
    private static final String TAG = "OkGo";

    public static void e(Throwable t) {
        // String.valueOf logs "null" for a null throwable; passing t adds its stack trace.
        Log.e(TAG, String.valueOf(t), t);
    }
}
