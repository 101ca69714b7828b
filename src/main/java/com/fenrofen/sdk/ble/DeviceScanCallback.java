/*
 * Scan events: whether it started, each device found, then the whole found set.
 */
package com.fenrofen.sdk.ble;

import java.util.Set;

public interface DeviceScanCallback {
    void onScanStarted(boolean success);

    void scanning(FenrofenBleDevice device);

    void finish(Set<FenrofenBleDevice> devices);
}
