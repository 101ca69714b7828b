/*
 * Stand-in for the Aliyun IoT AEP (Living) SDK (not served here), a device cloud and sign-in service:
 * only the members the app calls. Requests go to the app's stand-in server at ApiHost.baseUrl().
 */
package com.aliyun.iot.aep.sdk;

import android.app.Application;

/** The SDK's start: keeps the configuration; the region is the short id of the configured type. */
public class IoTSmart {
    private static InitConfig config;
    private static String productScope;

    public static void setProductScope(String scope) {
        productScope = scope;
    }

    public static void init(Application application, InitConfig initConfig) {
        config = initConfig;
    }

    /** "cn" for region type 0 (China), "sg" otherwise; "" before init. */
    public static String getShortRegionId() {
        if (config == null) {
            return "";
        }
        return config.regionType == 0 ? "cn" : "sg";
    }

    public static class InitConfig {
        boolean debug;
        int regionType;
        AppKeyConfig appKeyConfig;

        public InitConfig setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitConfig setRegionType(int regionType) {
            this.regionType = regionType;
            return this;
        }

        public InitConfig setAppKeyConfig(AppKeyConfig appKeyConfig) {
            this.appKeyConfig = appKeyConfig;
            return this;
        }
    }

    public static class AppKeyConfig {
        public String appKey;
        public String appSecret;
    }
}
