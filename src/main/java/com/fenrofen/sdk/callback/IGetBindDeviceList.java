package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK, as its callers use it. */
public interface IGetBindDeviceList {
    void onSuccess(Object arg0, Object arg1);
    void onError(int code, String message);
}
