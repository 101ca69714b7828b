package com.fenrofen.sdk.ble;

/** Result callback of the camera SDK, as its callers use it. */
public interface FenrofenBleRequestCallback {
    void onSuccess(String result);
    void onFail(int code, String message);
}
