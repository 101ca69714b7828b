package com.fenrofen.sdk.ble;

/** A request answered by the device with a payload. */
public interface FenrofenBleRequestCallback extends FenrofenBleFailCallback {
    /**
     * The payload arrives as text and is not parsed here.
     */
    void onSuccess(String response);
}
