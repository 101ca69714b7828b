package com.fenrofen.sdk;

import android.content.Context;

import com.fenrofen.sdk.common.ServerType;

import java.util.HashMap;
import java.util.Map;

/**
 * The camera SDK's server settings: the API, log and audio servers, the IoT platform and MQTT
 * settings that the login redirect hands out, and the app key and secret (manifest meta-data
 * FENROFEN_APPKEY / FENROFEN_SECRET, read by {@link FenrofenSdk#init}).
 */
public class FenrofenSmartSdk {
    /**
     * volatile makes the double-checked locking in getInstance hold: without it another thread
     * could see the reference before the constructor's writes are visible.
     */
    private static volatile FenrofenSmartSdk instance;

    public static String apiServer = ServerType.OFFICIAL_GLOBAL;
    /**
     * These server fields start empty, not null, while mAppKey, mAppSecret, mCheckCode and
     * VISA_PAY_LINK below stay null until something sets them.
     */
    public static String logServer = "";
    public static String logServerNew = "";
    public static String audioServer = "";
    public static String logConfig = "";
    public static String partnerId = "1";
    public static String mAppKey;
    public static String mAppSecret;
    public static String mCheckCode;
    public static String VISA_PAY_LINK;
    public static String fenrofenPlatOpenApiServer = "";
    public static String fenrofenPlatDomain = "";
    public static String fenrofenPlatSignature = "";
    public static String fenrofenPlatAccessId = "";
    public static String fenrofenPlatAccessKey = "";
    public static String fenrofenMqttHost = "";
    public static String fenrofenMqttPort = "";
    public static String fenrofenMqttSignature = "";
    public static int aliIotEnable;
    public static int supportClient;
    public static int pushPriority;
    public static int devVersionCache;
    public static boolean isSupportFenrofenIot = true;

    /** API servers found by the redirect, by country code and account. */
    private static final Map<String, String> userServerUrls = new HashMap<>();

    private int initType;
    private boolean supportMultiLogin;

    /**
     * The lock is taken only while no instance exists yet; later calls return the field without
     * locking.
     */
    public static FenrofenSmartSdk getInstance() {
        if (instance == null) {
            synchronized (FenrofenSmartSdk.class) {
                if (instance == null) instance = new FenrofenSmartSdk();
            }
        }
        return instance;
    }

    public static Context getContext() {
        return FenrofenSdk.getInstance().getContext();
    }

    public static void addUserServerUrl(String countryCode, String account, String url) {
        // HashMap is not thread-safe, so every read and write locks on the map itself.
        synchronized (userServerUrls) {
            userServerUrls.put(countryCode + "|" + account, url);
        }
    }

    /**
     * Returns null when no url was added for this country and account.
     */
    public String getServerUrl(String countryCode, String account) {
        synchronized (userServerUrls) {
            return userServerUrls.get(countryCode + "|" + account);
        }
    }

    /** 0: the app key and secret sign the requests; 1: the partner id does. */
    public int getInitType() {
        return initType;
    }

    public boolean isSupportMultiLogin() {
        return supportMultiLogin;
    }

    public void setSupportMultiLogin(boolean supportMultiLogin) {
        this.supportMultiLogin = supportMultiLogin;
    }
}
