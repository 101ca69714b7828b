package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK, as its callers use it. */
public interface IDeviceUpgradeAllPercentCallback {
    /**
     * Three unnamed ints; failure arrives through onFailed, not onError.
     */
    void onSuccess(int arg0, int arg1, int arg2);
    void onFailed(int code, String message);
}
