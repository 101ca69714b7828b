/*
 * Keeps one shared instance holding an application context and answers whether location and Wi-Fi
 * are on, through LocationUtils and the system WifiManager.
 */
package com.mivaro.smartlife.util;

import android.content.Context;
import android.dreame.module.util.LocationUtils;
import android.net.wifi.WifiManager;

/** Whether the phone's location service and Wi-Fi are on, which a Wi-Fi scan needs. */
public class DeviceStateHelper {
    private static DeviceStateHelper instance;
    private Context context;

    private DeviceStateHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceStateHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceStateHelper(context);
        } else {
            // Later calls swap in the caller's application context; the passed context itself is
            // never stored.
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public boolean isGpsEnabled() {
        return LocationUtils.isLocationEnabled(context);
    }

    public boolean isWifiEnabled() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // A missing WifiManager counts as Wi-Fi off.
        return wifiManager != null && wifiManager.isWifiEnabled();
    }
}
