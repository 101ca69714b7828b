/*
 * Stand-in for the Huawei HMS push SDK (not served here). This host has no HMS Core, so HMS reports
 * itself unavailable and a token request fails with an ApiException.
 */
package com.huawei.agconnect.config;

import android.content.Context;

/** Reads values of agconnect-services.json; the app ships none, so every path is absent. */
public class AGConnectServicesConfig {
    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
