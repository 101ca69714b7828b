package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK, as its callers use it. */
public interface IDealSystemCallback {
    /**
     * The result is a long, not a string or a model.
     */
    void onSuccess(long result);
    void onError(int code, String message);
}
