package com.fenrofen.sdk.ble;

import java.util.List;

/**
 * The BLE link's events: connected, lost, failed, the device id the device sends back, and the
 * scan's finds. Each listener takes only the events it needs, so every method has an empty default.
 */
public interface FenrofenBleCallback {
    default void connect() {
    }

    default void disconnect() {
    }

    default void failed(String errorMsg) {
    }

    default void tokenCallback(String deviceId) {
    }

    default void onDeviceFounded(List<FenrofenBleDevice> devices) {
    }

    default void onScanFinish() {
    }

    /**
     * A class that also implements FenrofenBleOpCallback must still override onSuccess, because
     * that interface declares it abstract.
     */
    default void onSuccess() {
    }
}
