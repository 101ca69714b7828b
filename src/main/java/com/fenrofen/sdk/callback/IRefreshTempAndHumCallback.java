package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK, as its callers use it. */
public interface IRefreshTempAndHumCallback {
    void onFailed(int code, String message);
    /**
     * The first value is a float; the second is an Object needing a cast.
     */
    void onSuccess(float arg0, Object arg1);
}
