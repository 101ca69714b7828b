package com.fenrofen.sdk.ble;

/** The BLE link's state: connected, lost, failed, and the device id the device sends back. */
public interface FenrofenBleCallback {
    void connect();

    void disconnect();

    void failed(String errorMsg);

    void tokenCallback(String deviceId);
}
