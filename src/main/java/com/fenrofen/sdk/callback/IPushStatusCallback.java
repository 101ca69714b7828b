package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK, as its callers use it. */
public interface IPushStatusCallback {
    /**
     * The push status arrives as an int.
     */
    void onSuccess(int code);
    void onError(int code, String message);
}
