package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK, as its callers use it. */
public interface IRedirectCallback {
    /**
     * Success carries no payload at all.
     */
    void onSuccess();
    void onError(int code, String message);
}
