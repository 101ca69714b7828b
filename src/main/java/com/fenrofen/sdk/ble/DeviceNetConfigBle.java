/*
 * Manages a device's network setup over Bluetooth on top of one FenrofenBleCommon session:
 * scanning with unusable devices filtered out, connecting with optional auto-reconnect, and
 * sending Wi-Fi, 4G and IP settings. The constructor installs an internal state callback that
 * first forwards each event to the user's callback, then applies the reconnect and last-result
 * rules. Config results arrive as dp 1028 in uploaded JSON or as a fetch made on connect. The last
 * non-200 code is kept so repeated uploads of the same error are reported once. Dp parsing is
 * active only while an error listener is set.
 */
package com.fenrofen.sdk.ble;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.fenrofen.sdk.ble.callback.FenrofenBleDpUploadListener;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.Logger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DeviceNetConfigBle implements FenrofenBleDpUploadListener {

    private static final String TAG = "DeviceNetConfigBle";
    /**
     * Created in the constructor; nearly every public call delegates to it.
     */
    private FenrofenBleCommon fenrofenBleCommon;
    /**
     * Single user callback; registerStateCallback replaces it, and stopConnect or a matching
     * unregister clears it.
     */
    private FenrofenBleCallback fenrofenBleCallback;
    private DeviceNetConfigErrorListener configErrorListener;
    /**
     * Last non-200 result code reported or saved; 0 means none recorded.
     */
    private int lastConfigErrorCode = 0;
    /**
     * When true, disconnects and failed connects trigger a reconnect, but only if Bluetooth is
     * enabled.
     */
    private boolean autoConnect = false;

    /**
     * When true, every connect requests dp 1028 so the last config result gets reported.
     */
    private boolean autoGetLastErrorOnConnect = false;
    /**
     * Read by the scan bridge at each event; nulling it silences a scan still running.
     */
    public DeviceScanCallback scanCallback = null;

    public DeviceNetConfigBle() {
        fenrofenBleCommon = new FenrofenBleCommon(true);
        // For connect, disconnect and failed, the user callback runs before the local handling;
        // tokenCallback is only forwarded.
        fenrofenBleCommon.registerBlueStateCallback(new FenrofenBleCallback() {
            @Override
            public void connect() {
                if (fenrofenBleCallback != null) {
                    fenrofenBleCallback.connect();
                }
                onDeviceConnect();
            }

            @Override
            public void disconnect() {
                if (fenrofenBleCallback != null) {
                    fenrofenBleCallback.disconnect();
                }
                onDeviceDisconnect();
            }

            @Override
            public void failed(String errorMsg) {
                if (fenrofenBleCallback != null) {
                    fenrofenBleCallback.failed(errorMsg);
                }
                onDeviceConnectFailed();
            }

            @Override
            public void tokenCallback(String deviceId) {
                if (fenrofenBleCallback != null) {
                    fenrofenBleCallback.tokenCallback(deviceId);
                }
            }
        });
    }

    /**
     * Nothing happens, not even logging, while autoConnect is false.
     */
    private void onDeviceConnectFailed() {
        if (autoConnect) {
            if (bleEnable()) {
                Logger.i(TAG, "device connect failed. will reconnect!");
                fenrofenBleCommon.reconnect();
            } else {
                Logger.i(TAG, "connect failed. ble not enable. do not reconnect...");
            }
        }
    }

    /**
     * Follows the same rule as a failed connect: reconnect only with autoConnect on and Bluetooth
     * enabled.
     */
    private void onDeviceDisconnect() {
        if (autoConnect) {
            if (bleEnable()) {
                Logger.i(TAG, "device disconnect. will reconnect!");
                fenrofenBleCommon.reconnect();
            } else {
                Logger.i(TAG, "disconnect. ble not enable. do not reconnect...");
            }
        }
    }

    /**
     * 开启设备蓝牙连接断开后自动重连
     * @param auto true-自动重连
     */
    public void enableAutoConnect(boolean auto) {
        Logger.i(TAG, "enableAutoConnect " + auto);
        autoConnect = auto;
    }

    /**
     * Returns -1 when no device info is held, otherwise the device's own mode value.
     */
    public int getDeviceBtWifiMode() {
        FenrofenBleDevice device = fenrofenBleCommon.getDeviceInfo();
        return device != null ? device.getBtWifiMode() : -1;
    }

    /**
     * These static methods act on FenrofenBleCommon at class level, so they affect every instance.
     */
    public static void init(Application application) {
        FenrofenBleCommon.init(application);
    }

    public static void enable(boolean enable) {
        FenrofenBleCommon.enable(enable);
    }

    public static boolean bleEnable() {
        return FenrofenBleCommon.bleEnable();
    }

    /**
     * 清除所有缓存
     */
    public static void clearAllCache() {
        FenrofenBleCommon.clearAllCache();
    }

    /**
     * The caller's callback goes into scanCallback, and the session gets a bridge that filters
     * devices and reads scanCallback fresh at every event.
     */
    public void scanDevice(DeviceScanCallback callback) {
        scanCallback = callback;
        // 包装一层过滤
        DeviceScanCallback scanBridge = new DeviceScanCallback() {
            @Override
            public void scanning(FenrofenBleDevice fenrofenBleDevice) {
                // Owned devices, and devices that do not support Bluetooth add, are dropped one at
                // a time.
                if (filter(fenrofenBleDevice)) {
                    // Copied to a local so that a concurrent stopScan cannot null the field
                    // between the check and the call.
                    DeviceScanCallback current = scanCallback;
                    if (current != null) {
                        current.scanning(fenrofenBleDevice);
                    }
                }
            }

            @Override
            public void finish(Set<FenrofenBleDevice> deviceSet) {
                // The set filter prunes rejected devices from this same set in place and always
                // returns true, so finish always passes on the pruned set.
                if (filter(deviceSet)) {
                    DeviceScanCallback current = scanCallback;
                    if (current != null) {
                        current.finish(deviceSet);
                    }
                }
            }

            @Override
            public void onScanStarted(boolean success) {
                DeviceScanCallback current = scanCallback;
                if (current != null) {
                    current.onScanStarted(success);
                }
            }
        };
        fenrofenBleCommon.scanDevice(scanBridge);
    }

    private boolean check(FenrofenBleDevice device) {
        // A device is rejected only when its ad data exists and shows an owner or no Bluetooth-add
        // support; a null device or null ad passes. Example: hasOwner false with
        // supportBtAddDevice true keeps it.
        if (device != null && device.getAd() != null && (device.getAd().isHasOwner() || !device.getAd().isSupportBtAddDevice())) {
            BleLog.log("ble add, not available! " + device);
            return false;
        }
        return true;
    }

    private boolean filter(FenrofenBleDevice device) {
        return check(device);
    }

    private boolean filter(Set<FenrofenBleDevice> set) {
        if (set != null && !set.isEmpty()) {
            // Rejects go into a separate set first because removing them inside the for-each would
            // break the iteration.
            Set<FenrofenBleDevice> delSet = null;
            for (FenrofenBleDevice device : set) {
                if (!check(device)) {
                    if (delSet == null) {
                        delSet = new HashSet<>();
                    }
                    delSet.add(device);
                }
            }
            if (delSet != null) {
                set.removeAll(delSet);
            }
        }
        return true;
    }

    public void stopScan() {
        // The callback is cleared before stopping so that results still in flight are dropped.
        scanCallback = null;
        if (fenrofenBleCommon != null) {
            fenrofenBleCommon.stopScan();
        }
    }

    public void startDeviceWifiScan(FenrofenBleOpCallback callback, DeviceWifiCallback deviceWifiCallback) {
        fenrofenBleCommon.startDeviceWifiScan(callback, deviceWifiCallback);
    }

    public void stopDeviceWifiScan() {
        // Passes null, so no callback hears about the stop.
        fenrofenBleCommon.stopDeviceWifiScan(null);
    }

    public void registerStateCallback(@NonNull FenrofenBleCallback callback) {
        this.fenrofenBleCallback = callback;
    }

    /**
     * A null callback keeps the one already registered.
     */
    public void startConnectByDevice(FenrofenBleDevice fenrofenBleDevice, FenrofenBleCallback fenrofenBleCallback) {
        if (fenrofenBleCallback != null) {
            registerStateCallback(fenrofenBleCallback);
        }
        fenrofenBleCommon.startConnectByDevice(fenrofenBleDevice);
    }

    public void unregisterStateCallback(FenrofenBleCallback fenrofenBleCallback) {
        // Clears only when the given callback is the current one, so an older listener cannot
        // remove a newer registration.
        if (this.fenrofenBleCallback == fenrofenBleCallback) {
            this.fenrofenBleCallback = null;
        }
    }

    /**
     * Turns off auto-reconnect and the last-result fetch before stopping, so the disconnect this
     * causes does not trigger a reconnect. Removing the error listener also unregisters the dp
     * listener and resets the saved code when a listener was set.
     */
    public void stopConnect() {
        enableAutoConnect(false);
        enableGetLastSetWifiResultOnConnect(false);
        setNetConfigErrorListener(null);
        fenrofenBleCallback = null;
        if (fenrofenBleCommon != null) {
            fenrofenBleCommon.stopConnect();
        }
    }

    public FenrofenBleCommon getFenrofenBleCommon() {
        return fenrofenBleCommon;
    }

    public void sendGetIp(FenrofenBleRequestCallback callback) {
        fenrofenBleCommon.sendGetIp(callback);
    }

    public void setWifiInfo(@NonNull String ssid, String passwd, @NonNull String token, FenrofenBleOpCallback callback) {
        fenrofenBleCommon.setWifiInfo(ssid, passwd, token, callback);
    }

    public void send4GInfo(@NonNull String token, String iccid, String imsi, String tickery1, FenrofenBleOpCallback callback) {
        // The short form sends empty strings for all four APN fields.
        send4GInfo(token, iccid, imsi, tickery1,  "", "", "", "", callback);
    }

    public void send4GInfo(@NonNull String token, String iccid, String imsi, String tickery1,
                           String apnType, String apnName, String apnUser, String apnPwd,
                           FenrofenBleOpCallback callback) {
        // Packs the values under short keys: t token, mc iccid, mn imsi, ap tickery1, pt apnType,
        // au apnName, u apnUser, pw apnPwd. The JSON text goes to the device as one string.
        JSONObject json = new JSONObject();
        json.put("t", token);
        json.put("mc", iccid);
        json.put("mn", imsi);
        json.put("ap", tickery1);
        json.put("pt", apnType);
        json.put("au", apnName);
        json.put("u", apnUser);
        json.put("pw", apnPwd);

        String param = json.toJSONString();
        fenrofenBleCommon.send4GInfo(param, callback);
    }

    public void getSimInfo(FenrofenBleRequestCallback callback) {
        fenrofenBleCommon.getSimInfo(callback);
    }

    public void sendSetIp(String ip, FenrofenBleOpCallback callback) {
        fenrofenBleCommon.sendSetIp(ip, callback);
    }

    public void setScanDeviceTimeoutMs(int ms) {
        fenrofenBleCommon.setScanDeviceTimeoutMs(ms);
    }

    public int getScanDeviceTimeoutMs() {
        return fenrofenBleCommon.getScanDeviceTimeoutMs();
    }

    /**
     * 设置netConfig监听。
     * 重要！未调用本方法，则不会解析此dp，不会产生对应的日志信息
     * @param listener 监听
     */
    public void setNetConfigErrorListener(DeviceNetConfigErrorListener listener) {
        // A different listener resets the saved code, so it hears an error even when that error
        // equals the last one; setting the same listener again keeps the code.
        if (configErrorListener != listener) {
            resetCallbackConfigError();
        }
        configErrorListener = listener;
        if (listener == null) {
            // Unregistering on null is what stops dp parsing after stopConnect.
            fenrofenBleCommon.removeDataListener(this);
        } else {
            fenrofenBleCommon.addDataListener(this);
        }
    }

    /**
     * 开启在连接设备后，请求最后配网结果。
     * 结果以 {@link DeviceNetConfigErrorListener} 回调。
     * @param enable true 开启
     */
    public void enableGetLastSetWifiResultOnConnect(boolean enable) {
        autoGetLastErrorOnConnect = enable;
    }

    /**
     * JSON keys of the dps: 1028 holds the config result code, and 1044 holds an optional message.
     */
    private static final String DP_NEW_CONFIG_ERROR = "1028";
    private static final String DP_NEW_CONFIG_ERROR_MSG = "1044";

    private boolean needCallbackConfigError(int code) {
        // True when the code differs from the saved one, so an error uploaded several times is
        // reported once.
        return lastConfigErrorCode != code;
    }

    private void resetCallbackConfigError() {
        lastConfigErrorCode = 0;
    }

    private void saveConfigError(int code) {
        lastConfigErrorCode = code;
    }

    private String toErrorMsg(int code) {
        // Known codes get a prefix: 404 gives "Password error:404" and 500 gives "Connect server
        // failed:500"; any other code is just its number, so 0 gives "0".
        String head = "";
        if (code == 404) {
            head = "Password error:";
        } else if (code == 500) {
            head = "Connect server failed:";
        }
        return head + code;
    }

    @Override
    public void onDpDataUpload(@NonNull String json) {
        // Uploads from the device go through deduplication, with force false.
        handleNetConfigError(false, json);
    }

    /**
     * 由连接设备后获取最后配网结果返回。即：enableGetLastSetWifiResultOnConnect 引起
     */
    private void onDeviceConnect() {
        if (autoGetLastErrorOnConnect) {
            Logger.i(TAG, "device connect. auto get last error!");
            // Requests only dp 1028; a failure is ignored and causes no callback.
            fenrofenBleCommon.getDp(Arrays.asList(DP_NEW_CONFIG_ERROR), new FenrofenBleRequestCallback() {
                @Override
                public void onSuccess(String json) {
                    // Force reports the result even when it equals the saved code, because this
                    // fetch was asked for on connect.
                    handleNetConfigError(true, json);
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        }
    }

    /**
     * Reports a code that is not 200 when force is set or the code is new, and saves it even when
     * no listener is set. Example: uploads of 404, 404 and then 500 give two reports, one for 404
     * and one for 500.
     */
    private void handleNetConfigError(boolean force, String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        int code = 0;
        String msg = null;
        try {
            BaseJSONObject jsonObj = new BaseJSONObject(json);
            // Data without the result dp carries no result and is ignored.
            if (!jsonObj.has(DP_NEW_CONFIG_ERROR)) {
                return;
            }
            code = jsonObj.optInt(DP_NEW_CONFIG_ERROR);
            if (jsonObj.has(DP_NEW_CONFIG_ERROR_MSG)) {
                msg = jsonObj.optString(DP_NEW_CONFIG_ERROR_MSG);
            }
        } catch (Exception e) {
            // Malformed JSON is logged and dropped, and the saved code stays as it was.
            Logger.i(TAG, "handleNetConfigError json error!. " + e.getMessage());
            return;
        }

        // 200 counts as success: it is never reported or saved, so it does not clear an earlier
        // error code.
        if (code != 200 && (force || needCallbackConfigError(code))) {
            if (configErrorListener != null) {
                // Falls back to the formatted code when dp 1044 is absent or empty.
                if (TextUtils.isEmpty(msg)) {
                    msg = toErrorMsg(code);
                }
                configErrorListener.onError(code, msg);
            }
            saveConfigError(code);
        }
    }

    /**
     * 获取最后一次配网结果(由请求形成)
     * @param configErrorListener 配网失败结果
     */
    public void getLastConfigErrorCode(@NonNull DeviceNetConfigErrorListener configErrorListener) {
        // Reports the saved code right away, even 0, with text built by toErrorMsg rather than any
        // earlier dp 1044 message.
        configErrorListener.onError(lastConfigErrorCode, toErrorMsg(lastConfigErrorCode));
    }

    public FenrofenBleDevice getDevice() {
        return fenrofenBleCommon.getDeviceInfo();
    }

    public void reconnect() {
        // Reconnects without checking autoConnect or whether Bluetooth is enabled.
        fenrofenBleCommon.reconnect();
    }
}
