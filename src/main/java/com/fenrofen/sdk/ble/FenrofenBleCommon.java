/*
 * Manages one BLE session with a device: it scans and filters devices by name prefix and
 * manufacturer advertising data, runs a staged connection, and exchanges encoded requests and
 * responses over one write and one notify characteristic. A connection runs connectDevice,
 * getDeviceToken, requestMtu, startRecv and auth in that order. Each stage checks that
 * state.status holds the previous stage's value before advancing, so stopConnect, which resets
 * status to 0, silences late callbacks. commonRequest encodes a command with the MrNativeBle
 * session and writes it in MTU-sized packets. It waits in requestCallbackMap for a reply with the
 * same seq, or for a timeout. Notifications are parsed on the main thread and routed in turn to
 * the wifi handler, the DP-upload handler, or the pending request.
 */
package com.fenrofen.sdk.ble;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.fenrofen.ble.MrNativeBle;
import com.fenrofen.ble.MrNativeBleAd;
import com.fenrofen.ble.MrNativeBlePacket;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.ble.callback.FenrofenBleCommonDataListener;
import com.fenrofen.sdk.ble.callback.FenrofenBleDpUploadListener;
import com.fenrofen.sdk.callback.IGetCapabilityCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.dormelin.ppsplayer.MySynchronizedHashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class FenrofenBleCommon {

    /**
     * 设备未连接
     */
    public static final int ERROR_NOT_CONNECTED = -2;
    /**
     * 设备跟设备鉴权相关
     */
    public static final int ERROR_NOT_AUTH = -3;

    /**
     * How long a request stays in requestCallbackMap before the timeout runnable posted in
     * onRequestSuccess fails it with "ble no response!".
     */
    private static final int REQUEST_RESPONSE_TIMEOUT_MS = 6000;
    /**
     * Added to the MTU asked for in setMtu and subtracted from the MTU granted in onMtuChanged, so
     * state.mtu is the payload size per packet.
     */
    private static final int MTU_PACKET_DIFF = 4;
    /**
     * The service holding both characteristics. Notifications are enabled on the notify
     * characteristic, and every request is written to the write characteristic.
     */
    public static final String SERVICE_UUID = "00005656-0000-1000-8000-00805f9b34fb", NOTIFY_CHARACTERISTIC_UUID = "00005657-0000-1000-8000-00805f9b34fb",
            WRITE_CHARACTERISTIC_UUID = "00005658-0000-1000-8000-00805f9b34fb";
    /**
     * checkDevice drops any scanned device whose advertised name does not start with this prefix.
     */
    public static final String DEV_BLE_NAME_PREFIX = "DM_";
    /**
     * Also the fallback that setScanDeviceTimeoutMs uses for zero or negative values.
     */
    public static final int DEFAULT_SCAN_DEVICE_TIMEOUT_MS = 10_000;
    /**
     * Initial state.mtu, restored by resetState and after a failed MTU request. It is the chunk
     * size BlePacket.create gets when no larger MTU was granted.
     */
    private static final int DEFAULT_BLE_PACKET_SIZE = 20;
    /**
     * Payload size asked for. setMtu requests 259 + 4 = 263 bytes.
     */
    private static final int EXPECTED_BLE_PACKET_SIZE = 259;

    /**
     * When true, a failed server token fetch in getDeviceToken falls back to
     * FenrofenBleCommonProtocol.getOfflineToken.
     */
    private boolean enableOfflineMode;
    /**
     * Receives connect, failed, disconnect and tokenCallback events. Each use is null-checked, so
     * no listener is required.
     */
    public FenrofenBleCallback blueStateCallback;//蓝牙使用情况回调
    /**
     * Set by startDeviceWifiScan and cleared by stopDeviceWifiScan. handleWifi hands it copies of
     * wifiSet, never the set itself.
     */
    private DeviceWifiCallback deviceWifiCallback;
    /**
     * Write subscriptions keyed by request id. An entry is removed in onRequestDone, and any left
     * over are disposed by stopConnect.
     */
    private final LongSparseArray<Disposable> disposableMap = new LongSparseArray<>();
    /**
     * Pending requests keyed by packet seq. Both the response path in handlePacket and the timeout
     * runnable remove the entry first, so whichever comes second finds null and the caller gets
     * exactly one result.
     */
    private final MySynchronizedHashMap<Long, FenrofenBleRequestCallback1> requestCallbackMap = new MySynchronizedHashMap<>();
    /**
     * Forwards the outcome of enabling notifications to opCallback, which must be assigned before
     * enableNotify is called. Subclasses supply onCharacteristicChanged for incoming data.
     */
    public abstract static class InnerBleNotifyCallback extends BleNotifyCallback {
        public FenrofenBleOpCallback opCallback;

        private InnerBleNotifyCallback() {
        }

        @Override
        public void onNotifyFailure(BleException exception) {
            opCallback.onFail(exception.getCode(), exception.getDescription());
        }

        @Override
        public void onNotifySuccess() {
            opCallback.onSuccess();
        }
    }

    /**
     * Progress of the current connection. status moves 0→1→2→3→4→5→6 through connectDevice,
     * getDeviceToken, requestMtu, startRecv and auth. commonRequest only allows auth commands at 5
     * and all other commands at 6.
     */
    public static class State {
        /**
         * 连接状态: 0 未连接, 1 连接中, 2 获取token, 3 设置mtu, 4 开启通知, 5 鉴权中, 6 已连接
         */
        public int status;
        public FenrofenBleDevice device;
        public BleDevice bleDevice;
        /**
         * 是否token 在过程中 从蓝牙获取到的
         */
        public boolean tokenFromBle;
        //token given by the app, null to fetch it from the server
        public String token;
        /**
         * Payload bytes per BLE packet, used to split every outgoing request.
         */
        public int mtu = DEFAULT_BLE_PACKET_SIZE;
        /**
         * -1 until MrNativeBle.createSession runs with the token. It is used to encode and decode
         * every packet, and it is destroyed in stopConnect.
         */
        public int session = -1;
    }

    /**
     * The running auth chain. It is disposed before a new chain starts and in stopConnect, so an
     * abandoned chain cannot report success or failure.
     */
    private Disposable authDisposable;
    /**
     * Set by stopConnect and cleared at the start of a scan or connect. Scan callbacks check it so
     * a scan superseded by stopConnect reports nothing more.
     */
    private boolean isStopped;
    public State state = new State();
    private int scanDeviceTimeoutMs = DEFAULT_SCAN_DEVICE_TIMEOUT_MS;

    private final Charset charset = StandardCharsets.UTF_8;

    /**
     * Reused output objects, overwritten on every parse and every encode. Parsing runs only on the
     * main handler, and commonRequest reads data and seq right after encoding, so each result is
     * consumed before it is overwritten.
     */
    private MrNativeBlePacket parseOutMrNativeBlePacket = new MrNativeBlePacket(), createOutNativeBlePacket = new MrNativeBlePacket();
    /**
     * Insertion-ordered and de-duplicated by DeviceWifi equality. It keeps growing across result
     * packets until stopDeviceWifiScan clears it.
     */
    private final Set<DeviceWifi> wifiSet = new LinkedHashSet<>();

    /**
     * Copy-on-write, so listeners can be added or removed while responseAndCallbackDpUpload
     * iterates.
     */
    private final List<FenrofenBleCommonDataListener> dataListenerList = new CopyOnWriteArrayList<>();
    /**
     * Runs the delayed packet parsing and the request timeouts. stopConnect removes all of its
     * pending messages at once.
     */
    private final Handler mainHandler;

    /**
     * Created on first use and reused across connections. Only its opCallback is replaced on each
     * connect.
     */
    private InnerBleNotifyCallback bleNotifyCallback;

    public FenrofenBleCommon() {
        this(false);
    }

    /**
     * The Handler is bound to the main looper, so the object can be built on any thread while
     * parsing and timeouts still run on the main thread.
     */
    public FenrofenBleCommon(boolean isOfflineMode) {
        this.enableOfflineMode = isOfflineMode;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void init(Application ctx) {
        FenrofenBle.init(ctx);
    }

    public static void clearAllCache() {
        FenrofenBle.clearAllCache();
    }

    public static void enable(boolean enable) {
        if (enable) {
            FenrofenBle.enableBLe();
        } else {
            FenrofenBle.disableBluetooth();
        }
    }

    public static boolean bleEnable() {
        return FenrofenBle.isBlueEnable();
    }

    public static void getDpImpl(IGetDeviceParamsCallback callback) {

    }

    public static void getCapabilityImpl(IGetCapabilityCallback callback) {
    }

    public static void setDpImpl(String dp, ISetDeviceParamsCallback callback) {
    }

    /**
     * An empty value fails locally with -1 without touching BLE. Otherwise command 8194 carries
     * the raw string and succeeds only when the device answers with rsp 200.
     */
    public void sendSetIp(@NonNull String value, @Nullable FenrofenBleOpCallback callback) {
        if (TextUtils.isEmpty(value)) {
            if (callback != null) {
                callback.onFail(-1, "empty params!");
            }
            return;
        }
        commonRequest(8194, value, callback);
    }

    public void sendGetIp(@Nullable FenrofenBleRequestCallback callback) {
        commonRequest(8192, null, callback);
    }

    /**
     * A null or empty list sends no params. Otherwise the list goes as a JSON array, e.g.
     * ["a","b"] is sent as the text ["a","b"]. getDeviceApWifiInfo sends the same command 268 with
     * null params.
     */
    public void getDp(@Nullable List<String> csvList, FenrofenBleRequestCallback callback) {
        String content;
        if (csvList == null || csvList.size() <= 0) {
            content = null;
        } else {
            content = JSON.toJSONString(csvList);
        }
        commonRequest(268, content, callback);
    }


    private void addWriteDisposable(long seq, Disposable disposable) {
        disposableMap.put(seq, disposable);
    }


    public void getSimInfo( @Nullable FenrofenBleRequestCallback callback) {
        commonRequest(513, null, callback);
    }

    /**
     * Same empty-value guard as sendSetIp. A non-empty value goes unchanged as command 515.
     */
    public void send4GInfo(@NonNull String value, @Nullable FenrofenBleOpCallback callback) {
        if (TextUtils.isEmpty(value)) {
            if (callback != null) {
                callback.onFail(-1, "empty params!");
            }
            return;
        }
        commonRequest(515, value, callback);
    }

    /**
     * Builds a compact JSON body. For example ssid "home", pwd null and type "wpa" give
     * {"s":"home","p":"","t":"wpa"}, since a null password becomes an empty string.
     */
    public void setWifiInfo(@NonNull String ssid, String pwd, @NonNull String encryptType, @Nullable FenrofenBleOpCallback callback) {
        JSONObject json = new JSONObject();
        json.put("s", ssid);
        json.put("p", pwd == null ? "" : pwd);
        json.put("t", encryptType);
        commonRequest(262, json.toJSONString(), callback);
    }

    /**
     * The listener is stored before the write so networks arriving in command 261 packets reach
     * it. opCallback fires when the write succeeds, without waiting for a device reply.
     */
    public void startDeviceWifiScan(@NonNull FenrofenBleOpCallback opCallback, DeviceWifiCallback callback) {
        deviceWifiCallback = callback;
        commonRequestSuccessIfWriteOk(260, null, opCallback);
    }

    /**
     * Only clears local results and the listener. Nothing is written to the device, so later 261
     * packets are still parsed into wifiSet but no longer reported.
     */
    public void stopDeviceWifiScan(@Nullable FenrofenBleRequestCallback callback) {
        wifiSet.clear();
        deviceWifiCallback = null;
    }

    public void getDeviceApWifiInfo(FenrofenBleRequestCallback callback) {
        commonRequest(268, null, callback);
    }

    public int getScanDeviceTimeoutMs() {
        return scanDeviceTimeoutMs;
    }

    public void setScanDeviceTimeoutMs(int scanDeviceTimeoutMs) {
        this.scanDeviceTimeoutMs = scanDeviceTimeoutMs <= 0 ? DEFAULT_SCAN_DEVICE_TIMEOUT_MS : scanDeviceTimeoutMs;
    }

    /**
     * Duplicates are rejected by identity before adding. removeDataListener removes by equals
     * through the list.
     */
    public void addDataListener(FenrofenBleCommonDataListener listener) {
        for (FenrofenBleCommonDataListener item : dataListenerList) {
            if (listener == item) {
                return;
            }
        }
        dataListenerList.add(listener);
    }

    public void removeDataListener(FenrofenBleCommonDataListener listener) {
        dataListenerList.remove(listener);
    }

    /**
     * Routes a decoded packet. Wifi results and DP uploads are consumed first, and anything else
     * is matched to a pending request by seq. Success needs data that parses as JSON with rsp 200:
     * {"rsp":200,...} calls onSuccess1 with the whole JSON text, while {"rsp":201}, null data or
     * invalid JSON call onFail1(-1).
     */
    private void handlePacket(MrNativeBlePacket packet) {
        if (handleWifi(packet)) return;
        if (handleDpUpload(packet)) return;
        // Removing the entry claims the request, so the timeout runnable later finds null and
        // stays silent. A packet with an unknown or already expired seq is dropped here.
        FenrofenBleRequestCallback1 callback1 = requestCallbackMap.remove(Long.valueOf(packet.seq));
        if (callback1 == null) {
            return;
        }
        // Drops the timeout message posted under this request's key so it does not run after the
        // reply has been delivered.
        mainHandler.removeCallbacksAndMessages(callback1.requestKey);
        boolean result = false;
        String json = null;
        if (packet.data != null) {
            try {
                json = new String(packet.data, charset);
                JSONObject object = JSON.parseObject(json);
                Integer rsp = object.getInteger("rsp");
                result = rsp != null && rsp == 200;
            } catch (Exception e) {
                BleLog.log("json data error! " + e.getMessage() + "\n" + new String(packet.data, charset));
            }
        }
        if (result) {
            callback1.onSuccess1(json);
        } else {
            callback1.onFail1(-1, "device rsp error");
        }
    }

    /**
     * Handles only command 1284. json stays null unless the data parses to a non-empty JSON
     * object. "{}", invalid JSON and null data (whose String conversion throws and is caught) all
     * lead to an rsp 201 acknowledgement and no listener call.
     */
    private boolean handleDpUpload(MrNativeBlePacket packet) {
        if (packet.cmd != 1284) {
            return false;
        }
        String json = null;
        try {
            String temp = new String(packet.data, charset);
            JSONObject jsonObject = JSON.parseObject(temp);
            if (!jsonObject.getInnerMap().isEmpty()) {
                json = temp;
            }
        } catch (Exception e) {
            BleLog.log("upload dp data error! " + e.getMessage() + "\n" + (packet.data == null ? "null" : new String(packet.data, charset)));
        }
        responseAndCallbackDpUpload(json);
        return true;
    }

    /**
     * Handles only command 261 and always returns true for it, so these packets never reach the
     * request map. Each array item is read as s=ssid, a, q=rssi and m=bssid. Items with an empty
     * ssid are logged and skipped.
     */
    private boolean handleWifi(MrNativeBlePacket packet) {
        if (packet.cmd != 261) {
            return false;
        }
        try {
            JSONArray array = JSON.parseArray(new String(packet.data, charset));
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                String ssidName = object.getString("s");
                int secondApSecure = object.getIntValue("a");
                int rssi = object.getIntValue("q");
                String bssid = object.getString("m");
                if (TextUtils.isEmpty(ssidName)) {
                    BleLog.log("ssid empty! " + object.toString());
                }
                if (!TextUtils.isEmpty(ssidName)) {
                    // Only a network not already in the set triggers a callback, and each callback
                    // carries a copy of everything collected so far.
                    boolean added = wifiSet.add(new DeviceWifi(ssidName, secondApSecure, rssi, bssid));
                    if (added && deviceWifiCallback != null) {
                        deviceWifiCallback.callback(new LinkedHashSet<>(wifiSet));
                    }
                }
            }
            // When nothing has been collected, an empty set is still reported, so the caller
            // learns the scan produced no networks.
            if (wifiSet != null && wifiSet.size() == 0) {
                if (deviceWifiCallback != null) {
                    deviceWifiCallback.callback(new LinkedHashSet<>(wifiSet));
                }
            }
        } catch (Exception e) {
            BleLog.log("wifi data error! " + e.getMessage() + "\n" + (packet.data == null ? "null" : new String(packet.data, charset)));
            // On a parse error the caller still receives the current snapshot and is not left
            // waiting.
            if (deviceWifiCallback != null) {
                deviceWifiCallback.callback(new LinkedHashSet<>(wifiSet));
            }
        }
        return true;
    }

    public void stopScan() {
        FenrofenBle.cancelScan();
    }

    /**
     * Tears down any connection first, because stopConnect also sets isStopped. isStopped is then
     * cleared for this scan. onScanning reports each matching device as it is seen, and
     * onScanFinished reports the filtered final list.
     */
    public void scanDevice(final DeviceScanCallback callback) {
        stopConnect();
        isStopped = false;
        FenrofenBle.scan(scanDeviceTimeoutMs, new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                if (isStopped) return;
                callback.onScanStarted(success);
            }

            @Override
            public void onScanning(BleDevice result) {
                if (isStopped) return;
                FenrofenBleDevice device = checkDevice(result);
                if (device != null) {
                    callback.scanning(device);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                if (isStopped) return;
                // Results are collected in a HashSet, so devices equal by FenrofenBleDevice.equals
                // are reported once.
                HashSet<FenrofenBleDevice> devices = new HashSet<>();
                if (scanResultList != null) {
                    FenrofenBleDevice device;
                    for (BleDevice bleDevice : scanResultList) {
                        device = checkDevice(bleDevice);
                        if (device != null) {
                            devices.add(device);
                        }
                    }
                }
                callback.finish(devices);
            }
        });
    }

    /**
     * Order matters here. The session is destroyed before resetState sets it to -1, and bleDevice
     * is captured first so the GATT disconnect can still run after the state is cleared. The auth
     * chain, scan, pending server token request, writes and every main-handler message, including
     * timeouts and delayed parses, are cancelled in between.
     */
    public void stopConnect() {
        isStopped = true;
        MrNativeBle.destroySession(state.session);
        //disconnect
        BleDevice bleDevice = state.bleDevice;
        resetState();
        if (authDisposable != null) {
            authDisposable.dispose();
            authDisposable = null;
        }
        FenrofenBle.cancelScan();
        FenrofenUser.getInstance().cancelRequest(this);
        disposeWrite();
        mainHandler.removeCallbacksAndMessages(null);
        if (bleDevice != null) {
            BleLog.log("disconnect start... " + bleDevice.getDevice());
            FenrofenBle.disconnect(bleDevice);
            BleLog.log("disconnect end... " + bleDevice.getDevice());
        }
    }

    private void disposeWrite() {
        // LongSparseArray is walked by index, using keyAt and get, because it cannot be iterated
        // directly.
        for (int i = 0, size = disposableMap.size(); i < size; i++) {
            Disposable disposable = disposableMap.get(disposableMap.keyAt(i));
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposableMap.clear();
    }

    private void resetState() {
        state.status = 0;
        state.bleDevice = null;
        state.device = null;
        state.token = null;
        state.tokenFromBle = false;
        state.mtu = DEFAULT_BLE_PACKET_SIZE;
        state.session = -1;
    }

    /**
     * Returns a device only if its name has the prefix, its name and mac are non-empty, it has
     * manufacturer data, MrNativeBle.parseAd returns 0 and the parsed sn is non-empty. Any other
     * case gives null, which both scan callbacks skip.
     */
    private FenrofenBleDevice checkDevice(BleDevice bleDevice) {
        String name = bleDevice.getName(), mac = bleDevice.getMac();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mac) && name.startsWith(DEV_BLE_NAME_PREFIX)) {
            BleManufacturer manufacturer = BleAdParser.getManufacturerData(bleDevice.getScanRecord());
            if (manufacturer != null && manufacturer.getData() != null) {
                MrNativeBleAd ad = new MrNativeBleAd();
                int res = MrNativeBle.parseAd(ad, manufacturer.getData(), manufacturer.getData().length);
                if (res != 0) {
                    return null;
                }
                if (TextUtils.isEmpty(ad.getSn())) {
                    BleLog.log("not fenrofen configWifi bleDevice. " + name + "_" + mac + "_" + ad.getSn());
                    return null;
                }
                FenrofenBleDevice fenrofenBleDevice = new FenrofenBleDevice(name, mac, ad.getSn(), ad.getBtWifiMode(), ad);
                BleLog.log("fenrofen bleDevice. " + fenrofenBleDevice);
                return fenrofenBleDevice;
            }
        }
        return null;
    }

    public void startConnectByDevice(FenrofenBleDevice fenrofenDevice) {
        startConnectByDevice(fenrofenDevice, null);
    }

    /**
     * A non-null token comes from the app. It skips the server fetch in getDeviceToken and
     * suppresses tokenCallback. stopConnect clears state first, so token is stored after it.
     */
    public void startConnectByDevice(FenrofenBleDevice fenrofenDevice, @Nullable String token) {
        stopConnect();

        isStopped = false;
        state.token = token;// local token
        connectDevice(fenrofenDevice);
    }

    /**
     * Starts only from status 0, which the preceding stopConnect guarantees. A successful GATT
     * connection stores bleDevice and moves on to getDeviceToken. A disconnect only notifies the
     * listener and does not reset state, so reconnect can still use state.device.
     */
    private void connectDevice(FenrofenBleDevice fenrofenDevice) {
        if (state.status != 0) {
            BleLog.log("not on [NO DEVICE state]");
            return;
        }
        state.device = fenrofenDevice;
        state.status = 1;
        FenrofenBle.connect(fenrofenDevice.getMac(), new BleGattCallback() {
            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                connectFail(exception.getDescription());
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                state.bleDevice = bleDevice;
                getDeviceToken();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                FenrofenBleCommon.this.disconnect();
            }
        });
    }

    /**
     * Runs three requests in sequence through concat: 256, then 258, then the optional 274. The
     * first two only complete without emitting, and only the third emits. firstElement therefore
     * delivers only after all three succeed, which sets status 6. An error at any step goes to
     * connectFail, which tears the connection down.
     */
    private void auth() {
        //local auth client
        if (state.status != 4 || state.bleDevice == null) {
            BleLog.log("[DEVICE NULL]");
            return;
        }
        state.status = 5;
        if (authDisposable != null) {
            authDisposable.dispose();
            authDisposable = null;
        }

        Observable<String> observable1 = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                commonRequest(256, null, new FenrofenBleRequestCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (emitter.isDisposed()) return;
                        emitter.onComplete();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (emitter.isDisposed()) return;
                        emitter.onError(new Exception("get_login_key:" + msg));
                        emitter.onComplete();
                    }

                });
            }
        });

        Observable<String> observable2 = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                commonRequest(258, null, new FenrofenBleRequestCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (emitter.isDisposed()) return;
                        emitter.onComplete();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (emitter.isDisposed()) return;
                        emitter.onError(new Exception("login:" + msg));
                        emitter.onComplete();
                    }

                });
            }
        });

        Observable<String> observable3 = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (emitter.isDisposed()) return;
                // tokenFromBle is set only when getDeviceToken used an offline token. In that case
                // the device is asked for a token with command 274. Otherwise the step emits at
                // once.
                if (!state.tokenFromBle) {
                    //no token from device
                    emitter.onNext("");
                    emitter.onComplete();
                    return;
                }

                BleLog.log("need get token from ble!");
                commonRequest(274, null, new FenrofenBleRequestCallback() {

                    @Override
                    public void onSuccess(String response) {
                        if (emitter.isDisposed()) return;
                        // The token is read from the "token" key of the response and passed to
                        // tokenCallback only when the app did not supply its own token.
                        JSONObject json = JSON.parseObject(response);
                        String token = json.getString("token");
                        if (state.token == null) {
                            if (blueStateCallback != null) {
                                BleLog.log("callback Token=" + token);
                                blueStateCallback.tokenCallback(token);
                            }
                        }
                        emitter.onNext("");
                        emitter.onComplete();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (emitter.isDisposed()) return;
                        emitter.onError(new Exception("get_token:" + msg));
                        emitter.onComplete();
                    }
                });
            }
        });


        authDisposable = Observable.concat(observable1, observable2, observable3)
                .firstElement().subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String server) throws Exception {
                        state.status = 6;
                        connectOk();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        connectFail("[auth or token] error! " + throwable.getMessage());
                    }
                });
    }

    /**
     * Moves status from 1 to 2 and resolves a token. An app token is used directly. Otherwise the
     * token is fetched from the server through FenrofenUser, and if that fails the offline
     * fallback is tried. The token then creates the native session before the MTU step.
     */
    private void getDeviceToken() {
        if (state.status != 1 || state.device == null) {
            BleLog.log("not on [DEVICE CONNECTED] or [DEVICE NULL]");
            return;
        }
        state.status = 2;
        IStringResultCallback callback = new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                onSuccess(false, result);
            }

            @Override
            public void onError(int code, String error) {
                // A null bleDevice means stopConnect ran while the server request was pending, so
                // the result is ignored.
                if (state.bleDevice == null) {
                    BleLog.log("[DEVICE NULL]");
                    return;
                }
                String token = null;
                boolean isOfflineMode = false, finish = false;
                // Example: with offline mode on, a non-empty offline token for the device's sn
                // becomes a success flagged as offline. An empty one replaces the server error
                // with "getOfflineDeviceToken err!".
                if (enableOfflineMode) {
                    token = FenrofenBleCommonProtocol.getOfflineToken(state.device.getSn());
                    if ((!TextUtils.isEmpty(token))) {
                        isOfflineMode = true;
                        finish = true;
                    } else {
                        error = "getOfflineDeviceToken err!";
                    }
                }
                if (finish) {
                    onSuccess(isOfflineMode, token);
                } else {
                    connectFail(error);
                }

            }

            public void onSuccess(boolean isOfflineMode, String token) {
                if (state.bleDevice == null) {
                    BleLog.log("[DEVICE NULL]");
                    return;
                }
                if (!isOfflineMode) {
                    if (state.token == null) {
                        if (blueStateCallback != null) {
                            BleLog.log("callback Token=" + token);
                            blueStateCallback.tokenCallback(token);
                        }
                    }
                } else {
                    // Marks the token as offline so the auth chain later fetches one from the
                    // device with command 274.
                    state.tokenFromBle = true;
                }
                int session = MrNativeBle.createSession(token);
                state.session = session;
                FenrofenBleCommon.this.requestMtu();
            }
        };
        // With no app token the server is asked asynchronously. With an app token the callback
        // runs synchronously on this thread.
        if (state.token == null) {
            FenrofenUser.getInstance().getDeviceToken(FenrofenBleCommon.this, state.device.getSn(), callback);
        } else {
            callback.onSuccess(state.token);
        }
    }

    /**
     * Moves status from 2 to 3. Both MTU outcomes continue to startRecv, so MTU negotiation
     * failing never stops the connection.
     */
    private void requestMtu() {
        if (state.status != 2 || state.bleDevice == null) {
            BleLog.log("[DEVICE NULL]");
            return;
        }
        state.status = 3;
        setMtu(state.bleDevice, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                state.mtu = DEFAULT_BLE_PACKET_SIZE;
                BleLog.log("setMtu [" + state.mtu + "] failed! " + "expect  now=" + (state.mtu));
                FenrofenBleCommon.this.startRecv();
            }

            @Override
            public void onMtuChanged(int mtu) {
                // Example: a granted MTU of 263 gives 259 payload bytes, and a device granting 185
                // gives 181.
                state.mtu = mtu - MTU_PACKET_DIFF;
                BleLog.log("setMtu ok! " + state.mtu);
                FenrofenBleCommon.this.startRecv();
            }
        });

    }

    private void setMtu(BleDevice bleDevice, BleMtuChangedCallback callback) {
        FenrofenBle.setMtu(bleDevice, EXPECTED_BLE_PACKET_SIZE + MTU_PACKET_DIFF, callback);
    }

    /**
     * Moves status from 3 to 4 and enables notifications. A failure is handled like success, so
     * auth is attempted either way.
     */
    private void startRecv() {
        if (state.status != 3 || state.bleDevice == null) {
            BleLog.log("[DEVICE TOKEN]");
            return;
        }
        state.status = 4;
        startDataRecvListener(state.bleDevice, new FenrofenBleOpCallback() {
            @Override
            public void onSuccess() {
                BleLog.log("startDataRecvListener ok." + (state.bleDevice == null ? "device null" : state.bleDevice.getDevice()));
                FenrofenBleCommon.this.auth();
            }
            @Override
            public void onFail(int code, String msg) {
                onSuccess();
            }
        });
    }

    private void startDataRecvListener(BleDevice bleDevice, FenrofenBleOpCallback callback) {
        if (bleNotifyCallback == null) {
            bleNotifyCallback = new InnerBleNotifyCallback() {
                @Override
                public void onCharacteristicChanged(byte[] array) {
                    handleDataReceived(array);
                }
            };
        }
        bleNotifyCallback.opCallback = callback;
        FenrofenBle.enableNotify(bleDevice, SERVICE_UUID, NOTIFY_CHARACTERISTIC_UUID, bleNotifyCallback);
    }

    /**
     * Notifications before status 5 are dropped. Auth responses arrive at status 5, so they are
     * accepted. Parsing is posted to the main thread after 100 ms, which keeps decoding, routing
     * and all callbacks on one thread with the shared parse packet.
     */
    private void handleDataReceived(byte[] array) {
        if (state.status < 5) {
            BleLog.log("state err! " + state.status);
            return;
        }
        //parse on the main thread after a short delay
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MrNativeBlePacket packet = FenrofenBleCommonProtocol.parseAppData(state.session,
                        parseOutMrNativeBlePacket, array);
                // A null result from parseAppData is ignored and produces no callback.
                if (packet == null) {
                    return;
                }
                handlePacket(packet);
            }
        }, 100);
    }

    /**
     * Reuses state.device with no app token, so the token comes from the server again. After
     * connectFail or stopConnect, state.device is null and this does nothing.
     */
    public void reconnect() {
        if (state != null && state.device != null) {
            startConnectByDevice(state.device);
        }
    }

    public void registerBlueStateCallback(FenrofenBleCallback callback) {
        this.blueStateCallback = callback;
    }

    /**
     * Clears whatever listener is registered, regardless of the argument passed.
     */
    public void unregisterBlueStateCallback(FenrofenBleCallback callback) {
        this.blueStateCallback = null;
    }

    /**
     * Succeeds only after the device replies with rsp 200, and gives the reply JSON to onSuccess.
     */
    public void commonRequest(int cmd, @Nullable String params, @Nullable FenrofenBleRequestCallback callback) {
        commonRequest(cmd, params, callback, true);
    }

    public void commonRequest(int cmd, @Nullable String params, @Nullable FenrofenBleOpCallback callback) {
        commonRequest(cmd, params, callback, true);
    }

    /**
     * Succeeds as soon as the packets are written, without waiting for any reply from the device.
     */
    public void commonRequestSuccessIfWriteOk(int cmd, @Nullable String params, @Nullable FenrofenBleOpCallback callback) {
        commonRequest(cmd, params, callback, false);
    }

    /**
     * @param needResponse 是否需要等待后台响应后才触发回调,false 则写入成功就回调
     */
    private void commonRequest(int cmd, @Nullable String params, @Nullable FenrofenBleFailCallback failCallback, boolean needResponse) {
        if (state.bleDevice == null || !BleManager.getInstance().isConnected(state.bleDevice)) {
            if (failCallback != null) {
                failCallback.onFail(ERROR_NOT_CONNECTED, "device not connected");
            }
            return;
        }
        switch (cmd) {
            case 256:
            case 258:
            case 274: {
                if (state.status != 5) {
                    if (failCallback != null) {
                        failCallback.onFail(ERROR_NOT_AUTH, "device not on auth ing");
                    }
                    return;
                }
            }
            break;
            default:
                if (state.status != 6) {
                    if (failCallback != null) {
                        failCallback.onFail(ERROR_NOT_AUTH, "device not auth");
                    }
                    return;
                }
                break;
        }
        // A negative code from the native encoder is passed to the caller unchanged as the failure
        // code.
        int retCode = MrNativeBle.createAppData(state.session, cmd, params, createOutNativeBlePacket);
        if (retCode < 0) {
            if (failCallback != null) {
                failCallback.onFail(retCode, "ble create app error!");
            }
            return;
        }

        BlePacket blePacket = BlePacket.create(0, createOutNativeBlePacket.data, state.mtu);

        FenrofenBleOpCallback1 callback1;
        if (needResponse) {
            // The seq is read from the shared encode packet now, before any later request
            // overwrites it.
            callback1 = new FenrofenBleRequestCallback1(createOutNativeBlePacket.seq) {

                @Override
                public void onFail1(int code, String msg) {
                    if (failCallback != null) {
                        failCallback.onFail(code, msg);
                    }
                }

                @Override
                public void onSuccess1(@Nullable String response) {
                    // One internal callback serves both public callback types. Request callbacks
                    // get the reply text, and op callbacks get a plain onSuccess.
                    if (failCallback != null) {
                        if (failCallback instanceof FenrofenBleRequestCallback) {
                            ((FenrofenBleRequestCallback) failCallback).onSuccess(response);
                        } else if (failCallback instanceof FenrofenBleOpCallback) {
                            ((FenrofenBleOpCallback) failCallback).onSuccess();
                        }
                    }
                }

                @Override
                public void onRequestSuccess(final long requestSeq, FenrofenBleRequestCallback1 callback) {
                    // Registers the request once the write succeeds. The timeout is posted with
                    // requestSeq as its token and fires 6000 ms later unless handlePacket has
                    // already removed the entry.
                    requestCallbackMap.put(requestSeq, callback);
                    mainHandler.postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            FenrofenBleRequestCallback1 realCallback = requestCallbackMap.remove(requestSeq);
                            if (realCallback == null) {
                                return;
                            }
                            onFail1(-1, "ble no response! " + cmd);
                        }
                    }, requestSeq, SystemClock.uptimeMillis() + REQUEST_RESPONSE_TIMEOUT_MS);
                }

                @Override
                public void onRequestDone(long requestSeq) {
                    removeWriteDisposable(requestSeq);
                }
            };
        } else {
            // Without needResponse nothing is registered and no timeout is armed. onSuccess1 is
            // expected from the write result itself.
            callback1 = new FenrofenBleOpCallback1() {

                @Override
                public void onFail1(int code, String msg) {
                    if (failCallback != null) {
                        failCallback.onFail(code, msg);
                    }
                }

                @Override
                public void onSuccess1(@Nullable String response) {
                    if (failCallback != null) {
                        if (failCallback instanceof FenrofenBleRequestCallback) {
                            ((FenrofenBleRequestCallback) failCallback).onSuccess(response);
                        } else if (failCallback instanceof FenrofenBleOpCallback) {
                            ((FenrofenBleOpCallback) failCallback).onSuccess();
                        }
                    }
                }

                @Override
                public void onRequestDone(long requestSeq) {
                    removeWriteDisposable(requestSeq);
                }
            };
        }
        Disposable disposable = FenrofenBle.write(state.bleDevice, SERVICE_UUID, WRITE_CHARACTERISTIC_UUID, blePacket, callback1);
        // Keyed by the callback's requestId so onRequestDone can drop the entry and stopConnect
        // can dispose unfinished writes.
        addWriteDisposable(callback1.requestId, disposable);

    }

    private void removeWriteDisposable(long seq) {
        disposableMap.remove(seq);
    }

    //UI
    private void connectOk() {
        if (blueStateCallback != null) {
            blueStateCallback.connect();
        }
    }

    /**
     * The listener is told about the failure while state still describes the device, and
     * stopConnect then resets everything.
     */
    private void connectFail(String msg) {
        if (blueStateCallback != null) {
            blueStateCallback.failed(msg);
        }
        stopConnect();
    }

    /**
     * Only notifies the listener. State and the session are kept until stopConnect or a new
     * connect.
     */
    private void disconnect() {
        if (blueStateCallback != null) {
            blueStateCallback.disconnect();
        }
    }

    /**
     * Returns null when no connection attempt is active, including after any stopConnect.
     */
    public FenrofenBleDevice getDeviceInfo() {
        if (state != null && state.device != null) {
            return state.device;
        }
        return null;
    }

    /**
     * Acknowledges a DP upload with command 1285, sending {"rsp":200} when json is non-null and
     * {"rsp":201} otherwise. Listeners are notified only after the acknowledgement write succeeds
     * and only for valid data. Before status 6 the write fails with ERROR_NOT_AUTH and nothing is
     * delivered.
     */
    private void responseAndCallbackDpUpload(final String json) {
        boolean result = json != null;
        commonRequestSuccessIfWriteOk(1285,
                "{\"rsp\":" + (result ? 200 : 201) + "}",
                new FenrofenBleOpCallback() {
                    @Override
                    public void onSuccess() {
                        if (result) {
                            // Only listeners that also implement FenrofenBleDpUploadListener receive
                            // DP data.
                            for (int i = 0; i < dataListenerList.size(); i++) {
                                FenrofenBleDpUploadListener listener = null;
                                if (dataListenerList.get(i) instanceof FenrofenBleDpUploadListener) {
                                    listener = (FenrofenBleDpUploadListener) dataListenerList.get(i);
                                }
                                if (listener != null) {
                                    listener.onDpDataUpload(json);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed acknowledgement is only logged, and the upload is not passed to
                        // any listener.
                        BleLog.log("responseAndCallbackDpUpload error. " + code + "--" + msg);
                    }
                });
    }
}
