package com.fenrofen.sdk.ble;

/** Result callback of the camera SDK, as its callers use it. */
public interface FenrofenBleOpCallback {
    void onFail(int code, String message);
    void onSuccess();
}
