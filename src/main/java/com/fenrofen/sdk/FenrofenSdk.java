/*
 * Process-wide singleton made lazily by getInstance; init fills it with the application context
 * and the app's MQTT callback, starts DeviceSdkContext with that same context, and copies the app
 * key and secret from the manifest into static fields of FenrofenSmartSdk. Other code reads the
 * context and callback through the getters, which return null until init has run. The nested
 * handler holds one slot per kind of device callback, each replaced by its setter.
 */
package com.fenrofen.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dormelin.DeviceSdkContext;
import com.fenrofen.sdk.callback.IDeviceUpgradeAllPercentCallback;
import com.fenrofen.sdk.callback.IDeviceUpgradePercentCallback;
import com.fenrofen.sdk.callback.IGetRefreshInfoCallback;
import com.fenrofen.sdk.callback.IRefreshBabyStatusCallback;
import com.fenrofen.sdk.callback.IRefreshFlightCallback;
import com.fenrofen.sdk.callback.IRefreshLaserAndTeaseModeCallback;
import com.fenrofen.sdk.callback.IRefreshMusicStatusCallback;
import com.fenrofen.sdk.callback.IRefreshTempAndHumCallback;
import com.fenrofen.sdk.callback.IRefreshVitalSignDataCallback;
import com.fenrofen.sdk.callback.IRefreshWifiCallback;
import com.fenrofen.sdk.callback.ISDCardFormatPercentCallback;
import com.fenrofen.sdk.callback.ISDCardInfoCallback;
import com.fenrofen.sdk.mqtt.MqttMessageCallback;
import com.fenrofen.sdk.utils.Logger;

/**
 * Entry of the camera SDK: holds the app context, the app's MQTT message callback, the device
 * callbacks that MQTT messages go to, and the API/log servers the app sets in place of the ones
 * the login redirect hands out.
 */
public class FenrofenSdk {
    /**
     * Volatile so that the double-checked getInstance cannot hand another thread a reference to an
     * object still being built.
     */
    private static volatile FenrofenSdk instance;

    private Context context;
    private MqttMessageCallback callback;
    /**
     * Made with the singleton and final, so there is one handler per process and callbacks set on
     * it survive a repeated init.
     */
    private final MqttMessageHandler mqttMessageHandler = new MqttMessageHandler();
    private String configApiServer;
    private String configLogServer;
    private int loginType;

    public static FenrofenSdk getInstance() {
        // The unlocked check skips locking once the instance exists; the check inside the lock
        // makes sure two racing threads create only one.
        if (instance == null) {
            synchronized (FenrofenSdk.class) {
                if (instance == null) instance = new FenrofenSdk();
            }
        }
        return instance;
    }

    /** Sets the SDK going: the context, the MQTT callback, and the app key and secret from the manifest. */
    public static void init(Context context, MqttMessageCallback callback) {
        FenrofenSdk sdk = getInstance();
        // Prefers the application context so the singleton does not hold an Activity; the passed
        // context is kept only when getApplicationContext returns null.
        sdk.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sdk.callback = callback;
        // Runs after the context is stored, so DeviceSdkContext gets the same context the getters
        // return.
        DeviceSdkContext.getInstance().init(sdk.context);
        try {
            Bundle metaData = sdk.context.getPackageManager()
                    .getApplicationInfo(sdk.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // When the manifest has no meta-data, the key and secret keep their earlier values
            // (null at first); a missing entry also gives null.
            if (metaData != null) {
                FenrofenSmartSdk.mAppKey = metaData.getString("FENROFEN_APPKEY");
                FenrofenSmartSdk.mAppSecret = metaData.getString("FENROFEN_SECRET");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is only logged; init still returns with the context and callback
            // set.
            Logger.e("FenrofenSdk", e.getMessage());
        }
    }

    public Context getContext() {
        return context;
    }

    public MqttMessageCallback getCallback() {
        return callback;
    }

    public MqttMessageHandler getMqttMessageHandler() {
        return mqttMessageHandler;
    }

    public String getConfigApiServer() {
        return configApiServer;
    }

    /** An API server that replaces the one the login redirect hands out (e.g. a local test server). */
    public void setConfigApiServer(String configApiServer) {
        this.configApiServer = configApiServer;
    }

    public String getConfigLogServer() {
        return configLogServer;
    }

    public void setConfigLogServer(String configLogServer) {
        this.configLogServer = configLogServer;
    }

    /** 0: MQTT with the user's account, 1: with the MQTT info, 2: over the IoT platforms. */
    public int getLoginType() {
        return loginType;
    }

    public void setDebug(boolean debug) {
        // A static flag, so it switches logging for the whole process, not for this instance
        // alone.
        Logger.debug = debug;
    }

    /** The device callbacks that MQTT device messages are handed to. */
    public static class MqttMessageHandler {
        private IDeviceUpgradePercentCallback deviceUpgradePercentCallback;
        private IDeviceUpgradeAllPercentCallback deviceUpgradeAllPercentCallback;
        private ISDCardFormatPercentCallback sDCardFormatPercentCallback;
        private ISDCardInfoCallback sDCardInfoCallback;
        private IRefreshFlightCallback refreshFlightCallback;
        private IRefreshLaserAndTeaseModeCallback refreshLaserAndTeaseModeCallback;
        private IRefreshMusicStatusCallback refreshMusicStatusCallback;
        private IGetRefreshInfoCallback refreshInfoCallback;
        private IRefreshTempAndHumCallback refreshTempAndHumCallback;
        private IRefreshVitalSignDataCallback refreshVitalSignDataCallback;
        private IRefreshBabyStatusCallback refreshBabyStatusCallback;
        private IRefreshWifiCallback refreshWifiCallback;

        public IDeviceUpgradePercentCallback getDeviceUpgradePercentCallback() {
            return deviceUpgradePercentCallback;
        }

        public void setDeviceUpgradePercentCallback(IDeviceUpgradePercentCallback callback) {
            deviceUpgradePercentCallback = callback;
        }

        public IDeviceUpgradeAllPercentCallback getDeviceUpgradeAllPercentCallback() {
            return deviceUpgradeAllPercentCallback;
        }

        public void setDeviceUpgradeAllPercentCallback(IDeviceUpgradeAllPercentCallback callback) {
            deviceUpgradeAllPercentCallback = callback;
        }

        public ISDCardFormatPercentCallback getsDCardFormatPercentCallback() {
            return sDCardFormatPercentCallback;
        }

        public void setSDCardFormatPercentCallback(ISDCardFormatPercentCallback callback) {
            sDCardFormatPercentCallback = callback;
        }

        public void setSDCardInfoCallback(ISDCardInfoCallback callback) {
            sDCardInfoCallback = callback;
        }

        public void setRefreshFlightCallback(IRefreshFlightCallback callback) {
            refreshFlightCallback = callback;
        }

        public void setRefreshLaserAndTeaseModeCallback(IRefreshLaserAndTeaseModeCallback callback) {
            refreshLaserAndTeaseModeCallback = callback;
        }

        public void setRefreshMusicStatusCallback(IRefreshMusicStatusCallback callback) {
            refreshMusicStatusCallback = callback;
        }

        public void setRefreshInfoCallback(IGetRefreshInfoCallback callback) {
            refreshInfoCallback = callback;
        }

        public void setRefreshTempAndHumCallback(IRefreshTempAndHumCallback callback) {
            refreshTempAndHumCallback = callback;
        }

        public void setRefreshVitalSignDataCallback(IRefreshVitalSignDataCallback callback) {
            refreshVitalSignDataCallback = callback;
        }

        public void setRefreshBabyStatusCallback(IRefreshBabyStatusCallback callback) {
            refreshBabyStatusCallback = callback;
        }

        public void setRefreshWifiCallback(IRefreshWifiCallback callback) {
            refreshWifiCallback = callback;
        }
    }
}
