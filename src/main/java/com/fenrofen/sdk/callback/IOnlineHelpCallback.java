package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK, as its callers use it. */
public interface IOnlineHelpCallback {
    /**
     * Success carries two unnamed strings, kept in this order.
     */
    void onSuccess(String arg0, String arg1);
    void onError(int code, String message);
}
