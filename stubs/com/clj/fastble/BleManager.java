/* Stand-in for FastBle (com.clj.fastble, not served here): only the members this app calls, done over android.bluetooth. */
package com.clj.fastble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BleManager {
    private static final String TAG = "FastBle";
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new HashMap<>();
    private Application context;
    private BluetoothAdapter adapter;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private long connectOverTime = 10000;
    private int reConnectCount;
    private boolean log;
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private ScanCallback leScanCallback;
    private Runnable scanTimeout;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public void setConnectOverTime(long time) {
        connectOverTime = time;
    }

    /**
     * The count is stored but never read, so a failed connect is not retried in this stub, unlike
     * FastBle, which retries that many times.
     */
    public void setReConnectCount(int count) {
        reConnectCount = count;
    }

    public void enableLog(boolean enable) {
        log = enable;
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        if (adapter != null) adapter.enable();
    }

    public void disableBluetooth() {
        if (adapter != null) adapter.disable();
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    public void scan(final BleScanCallback callback) {
        startScan(new ScanListener() {
            final List<BleDevice> found = new ArrayList<>();

            @Override
            public void started(boolean success) {
                callback.onScanStarted(success);
            }

            @Override
            public boolean found(BleDevice device) {
                found.add(device);
                callback.onScanning(device);
                return false;
            }

            @Override
            public void finished() {
                callback.onScanFinished(found);
            }
        });
    }

    /** Scans by the current rule and connects to the first device that matches it. */
    public void scanAndConnect(final BleScanAndConnectCallback callback) {
        startScan(new ScanListener() {
            BleDevice first;

            @Override
            public void started(boolean success) {
                // A scan that cannot start is reported as a connect failure with a null device,
                // since this callback has no scan events here, unlike FastBle's, which also hears
                // onScanStarted and onScanFinished.
                if (!success) callback.onConnectFail(null, new OtherException("scan failed"));
            }

            @Override
            public boolean found(BleDevice device) {
                first = device;
                return true;
            }

            @Override
            public void finished() {
                if (first == null) {
                    callback.onConnectFail(null, new BleException(BleException.ERROR_CODE_TIMEOUT, "no device found"));
                } else {
                    connect(first, callback);
                }
            }
        });
    }

    public void cancelScan() {
        if (scanTimeout != null) {
            handler.removeCallbacks(scanTimeout);
            scanTimeout.run();
        }
    }

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            callback.onConnectFail(null, new OtherException("bluetooth not available or bad address"));
            return null;
        }
        return connect(new BleDevice(adapter.getRemoteDevice(mac), 0, null), callback);
    }

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        Connection old = connections.remove(bleDevice.getMac());
        if (old != null) old.close();
        Connection c = new Connection(bleDevice, callback);
        connections.put(bleDevice.getMac(), c);
        callback.onStartConnect();
        // No transport is passed, so the platform picks one, unlike FastBle, which asks for
        // TRANSPORT_LE on Android 6 and later.
        c.gatt = bleDevice.getDevice().connectGatt(context, scanRule.isAutoConnect(), c);
        handler.postDelayed(c.timeout, connectOverTime);
        return c.gatt;
    }

    public boolean isConnected(BleDevice bleDevice) {
        Connection c = bleDevice == null ? null : connections.get(bleDevice.getMac());
        return c != null && c.connected;
    }

    public void disconnect(BleDevice bleDevice) {
        Connection c = bleDevice == null ? null : connections.get(bleDevice.getMac());
        if (c != null) {
            c.active = true;
            c.gatt.disconnect();
        }
    }

    public void destroy() {
        cancelScan();
        for (Connection c : connections.values()) c.close();
        connections.clear();
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        Connection c = connections.get(bleDevice.getMac());
        // No range check is made on mtu here, unlike FastBle, which fails at once for a value
        // above 512 or below 23.
        if (c == null || !c.connected) {
            callback.onSetMTUFailure(new OtherException("device not connected"));
            return;
        }
        c.mtuCallback = callback;
        if (!c.gatt.requestMtu(mtu)) {
            c.mtuCallback = null;
            callback.onSetMTUFailure(new OtherException("requestMtu failed"));
        }
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String characterUuid, BleNotifyCallback callback) {
        Connection c = connections.get(bleDevice.getMac());
        BluetoothGattCharacteristic ch = c == null ? null : c.characteristic(serviceUuid, characterUuid);
        if (ch == null) {
            callback.onNotifyFailure(new OtherException("characteristic not found"));
            return;
        }
        // The characteristic's properties are not checked, so one without notify still gets here,
        // unlike FastBle, which fails it first.
        c.gatt.setCharacteristicNotification(ch, true);
        c.notifyCallbacks.put(ch.getUuid(), callback);
        BluetoothGattDescriptor d = ch.getDescriptor(CCCD);
        // A characteristic without the config descriptor counts as a success here, unlike FastBle,
        // which reports a failure when that descriptor is null.
        if (d == null) {
            callback.onNotifySuccess();
            return;
        }
        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!c.gatt.writeDescriptor(d)) {
            callback.onNotifyFailure(new OtherException("writeDescriptor failed"));
        }
    }

    public boolean stopNotify(BleDevice bleDevice, String serviceUuid, String characterUuid) {
        Connection c = connections.get(bleDevice.getMac());
        BluetoothGattCharacteristic ch = c == null ? null : c.characteristic(serviceUuid, characterUuid);
        if (ch == null) return false;
        c.notifyCallbacks.remove(ch.getUuid());
        return c.gatt.setCharacteristicNotification(ch, false);
    }

    /** Writes the data as one packet; the split flag of the library is not used by this app. */
    public void write(BleDevice bleDevice, String serviceUuid, String characterUuid, byte[] data, boolean split, BleWriteCallback callback) {
        Connection c = connections.get(bleDevice.getMac());
        BluetoothGattCharacteristic ch = c == null ? null : c.characteristic(serviceUuid, characterUuid);
        if (ch == null) {
            callback.onWriteFailure(new OtherException("characteristic not found"));
            return;
        }
        // Empty data, a characteristic without write properties and a write that never answers all
        // go unchecked here, unlike FastBle, which fails the first two at once and the last after
        // its operate timeout.
        c.writeCallback = callback;
        ch.setValue(data);
        if (!c.gatt.writeCharacteristic(ch)) {
            c.writeCallback = null;
            callback.onWriteFailure(new OtherException("writeCharacteristic failed"));
        }
    }

    private interface ScanListener {
        void started(boolean success);

        /** Returns true to stop the scan at this device. */
        boolean found(BleDevice device);

        void finished();
    }

    private void startScan(final ScanListener listener) {
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null || scanState == BleScanState.STATE_SCANNING) {
            listener.started(false);
            return;
        }
        final List<String> seen = new ArrayList<>();
        leScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                if (seen.contains(device.getAddress()) || !matches(device.getName())) return;
                seen.add(device.getAddress());
                byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                if (listener.found(new BleDevice(device, result.getRssi(), record))) cancelScan();
            }

            @Override
            public void onScanFailed(int errorCode) {
                log("scan failed " + errorCode);
                cancelScan();
            }
        };
        scanTimeout = new Runnable() {
            @Override
            public void run() {
                scanTimeout = null;
                scanState = BleScanState.STATE_IDLE;
                try {
                    scanner.stopScan(leScanCallback);
                } catch (RuntimeException e) {
                    log("stopScan " + e);
                }
                listener.finished();
            }
        };
        scanState = BleScanState.STATE_SCANNING;
        scanner.startScan(leScanCallback);
        listener.started(true);
        handler.postDelayed(scanTimeout, scanRule.getScanTimeOut());
    }

    private boolean matches(String name) {
        String[] names = scanRule.getDeviceNames();
        if (names == null || names.length == 0) return true;
        if (name == null) return false;
        for (String n : names) {
            if (scanRule.isFuzzy() ? name.contains(n) : name.equals(n)) return true;
        }
        return false;
    }

    private void log(String msg) {
        if (log) Log.d(TAG, msg);
    }

    /** One GATT link and the callbacks waiting on it; GATT events are handed to the main thread. */
    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback gattCallback;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        BluetoothGatt gatt;
        BleMtuChangedCallback mtuCallback;
        BleWriteCallback writeCallback;
        boolean connected;
        boolean active;
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    close();
                    connections.remove(device.getMac());
                    gattCallback.onConnectFail(device, new BleException(BleException.ERROR_CODE_TIMEOUT, "connect timeout"));
                }
            }
        };

        Connection(BleDevice device, BleGattCallback gattCallback) {
            this.device = device;
            this.gattCallback = gattCallback;
        }

        BluetoothGattCharacteristic characteristic(String serviceUuid, String characterUuid) {
            if (gatt == null || serviceUuid == null || characterUuid == null) return null;
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
            return service == null ? null : service.getCharacteristic(UUID.fromString(characterUuid));
        }

        void close() {
            handler.removeCallbacks(timeout);
            if (gatt != null) gatt.close();
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            handler.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    boolean was = connected;
                    connected = false;
                    close();
                    connections.remove(device.getMac());
                    if (was) {
                        gattCallback.onDisConnected(active, device, g, status);
                    } else {
                        gattCallback.onConnectFail(device, new BleException(BleException.ERROR_CODE_GATT, "gatt status " + status));
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            handler.post(() -> {
                handler.removeCallbacks(timeout);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    gattCallback.onConnectSuccess(device, g, status);
                } else {
                    g.disconnect();
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, final int mtu, final int status) {
            handler.post(() -> {
                BleMtuChangedCallback cb = mtuCallback;
                mtuCallback = null;
                if (cb == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onMtuChanged(mtu);
                else cb.onSetMTUFailure(new BleException(BleException.ERROR_CODE_GATT, "mtu status " + status));
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, final BluetoothGattDescriptor descriptor, final int status) {
            handler.post(() -> {
                BleNotifyCallback cb = notifyCallbacks.get(descriptor.getCharacteristic().getUuid());
                if (cb == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onNotifySuccess();
                else cb.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "descriptor status " + status));
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, final BluetoothGattCharacteristic ch, final int status) {
            final byte[] value = ch.getValue();
            handler.post(() -> {
                BleWriteCallback cb = writeCallback;
                writeCallback = null;
                if (cb == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onWriteSuccess(1, 1, value);
                else cb.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "write status " + status));
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            final byte[] value = ch.getValue();
            final BleNotifyCallback cb = notifyCallbacks.get(ch.getUuid());
            if (cb != null) handler.post(() -> cb.onCharacteristicChanged(value));
        }
    }
}
