package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK, as its callers use it. */
public interface IGetDeviceStatusCallback {
    void onFailed(int code, String message);
    /**
     * The status arrives as a plain int with no named values.
     */
    void onSuccess(int status);
}
