package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK, as its callers use it. */
public interface IRemoveBindDeviceCallback {
    /**
     * The removed ids arrive as a String array.
     */
    void onSuccess(String[] deviceIds);
    void onError(int code, String message);
}
