package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK, as its callers use it. */
public interface ICloudGetVideoCallback {
    void onSuccess(long serviceIndex, String deviceId, int year, int month, int day);
    void onError(int code, String message);
    /**
     * A third outcome beside success and error, used for a missing video; its parameters are
     * unnamed.
     */
    void onNotExist(int arg0, String arg1, boolean arg2, boolean arg3);
}
