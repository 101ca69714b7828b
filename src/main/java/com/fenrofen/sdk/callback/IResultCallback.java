package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK, as its callers use it. */
public interface IResultCallback {
    void onError(int code, String message);
    /**
     * Success carries no payload; only failure has a code.
     */
    void onSuccess();
}
