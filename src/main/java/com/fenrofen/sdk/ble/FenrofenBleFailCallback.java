/*
 * The failure half shared by the op and request callbacks.
 */
package com.fenrofen.sdk.ble;

public interface FenrofenBleFailCallback {
    void onFail(int code, String msg);
}
