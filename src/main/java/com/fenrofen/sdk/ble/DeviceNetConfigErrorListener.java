package com.fenrofen.sdk.ble;

/** Told of a failed network configuration on the device: its error code and message. */
public interface DeviceNetConfigErrorListener {
    /**
     * No code values are defined by this interface.
     */
    void onError(int code, String msg);
}
