package com.fenrofen.sdk.listener;

/** Result listener of the camera SDK, as its callers use it. */
public interface FenrofenDeviceListener {
    /**
     * Neither method has a default, so implementers must handle success and failure.
     */
    void onSuccess(String result);
    void onFailed(String result);
}
