package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK, as its callers use it. */
public interface ICloudGetVideoCallback {
    void onSuccess(String arg0, String arg1, String arg2);
    void onError(int code, String message);
    void onNotExist(int arg0, String arg1, boolean arg2, boolean arg3);
}
