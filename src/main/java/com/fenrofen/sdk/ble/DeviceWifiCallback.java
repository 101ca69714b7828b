package com.fenrofen.sdk.ble;

import java.util.Set;

/** The Wi-Fi networks the device has found so far. */
public interface DeviceWifiCallback {
    /**
     * A Set lists each network once by equals and promises no order.
     */
    void callback(Set<DeviceWifi> wifiSet);
}
