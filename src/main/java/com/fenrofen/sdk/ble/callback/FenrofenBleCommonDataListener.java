package com.fenrofen.sdk.ble.callback;

/** A listener for data the device pushes over BLE; its sub-interfaces name the kinds of data. */
public interface FenrofenBleCommonDataListener {
}
