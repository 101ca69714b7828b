package com.fenrofen.sdk.ble;

import java.util.List;

/** Result callback of the camera SDK, as its callers use it. */
public interface FenrofenBleCallback {
    void connect();
    void disconnect();
    void failed(String result);
    void tokenCallback(String result);
    void onDeviceFounded(List<FenrofenBleDevice> result);
    void onScanFinish();
    void onSuccess();
}
