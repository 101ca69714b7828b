package com.fenrofen.sdk.ble.callback;

/** Result listener of the camera SDK, as its callers use it. */
public interface FenrofenBleCommonDataListener {
}
