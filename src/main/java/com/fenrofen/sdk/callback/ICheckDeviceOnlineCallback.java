package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK, as its callers use it. */
public interface ICheckDeviceOnlineCallback {
    /**
     * arg1 is an Object, so check its type before casting it.
     */
    void onSuccess(String arg0, Object arg1);
    void onError(int code, String message);
}
