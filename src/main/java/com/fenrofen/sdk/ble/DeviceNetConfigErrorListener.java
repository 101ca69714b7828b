package com.fenrofen.sdk.ble;

/** Result listener of the camera SDK, as its callers use it. */
public interface DeviceNetConfigErrorListener {
    void onError(Object arg0, Object arg1);
}
