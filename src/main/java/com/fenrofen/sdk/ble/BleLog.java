/*
 * Sends Bluetooth log lines to Logger.i under one fixed tag, and only while the public enabled
 * switch is true.
 */
package com.fenrofen.sdk.ble;

import com.fenrofen.sdk.utils.Logger;

class BleLog {

    private static final String TAG = "ble-log";
    public static boolean enabled = true;

    public static void log(String msg) {
        if (enabled) {
            Logger.i(TAG, msg);
        }
    }
}
