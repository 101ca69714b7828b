package com.fenrofen.sdk.ble;

import java.util.Set;

/** Result callback of the camera SDK, as its callers use it. */
public interface DeviceScanCallback {
    void scanning(FenrofenBleDevice result);
    void finish(Set<FenrofenBleDevice> result);
    void onScanStarted(boolean result);
}
