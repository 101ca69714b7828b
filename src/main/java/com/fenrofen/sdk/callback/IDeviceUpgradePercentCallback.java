package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK, as its callers use it. */
public interface IDeviceUpgradePercentCallback {
    /**
     * Failure brings a code and text; success brings only an int.
     */
    void onFailed(int code, String message);
    void onSuccess(int code);
}
