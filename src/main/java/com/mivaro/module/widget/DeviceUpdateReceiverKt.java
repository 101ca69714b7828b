/*
 * Holds package-visible mutable statics: a milliseconds-since-boot time read at class load, and a
 * flag.
 */
package com.mivaro.module.widget;

import android.os.SystemClock;

public final class DeviceUpdateReceiverKt {
    static long startRealtimeMillis = SystemClock.elapsedRealtime();
    static boolean isOperator = false;
}
