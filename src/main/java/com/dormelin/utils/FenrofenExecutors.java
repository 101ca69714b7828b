package com.dormelin.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work to the main thread; it runs at once when the caller is already on it.
 */
public class FenrofenExecutors {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        // Running inline keeps the work in order with the caller. Posting would defer it until
        // after the current message.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
