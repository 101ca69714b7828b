package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK, as its callers use it. */
public interface IGetTokenCallback {
    /**
     * There are two failure methods, onError and onFail; implementations must handle both.
     */
    void onError(int code, String message);
    void onSuccess(String arg0, int arg1, int arg2);
    void onFail(int code, String message);
}
