package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK, as its callers use it. */
public interface ISetDeviceParamsCallback {
    /**
     * Success carries no payload.
     */
    void onSuccess();
    void onFailed(int code, String message);
}
