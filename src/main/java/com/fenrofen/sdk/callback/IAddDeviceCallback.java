package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK, as its callers use it. */
public interface IAddDeviceCallback {
    /**
     * The parameters are unnamed, and this interface does not fix what they mean.
     */
    void onSuccess(int arg0, String arg1, String arg2);
    void onError(int code, String message);
}
