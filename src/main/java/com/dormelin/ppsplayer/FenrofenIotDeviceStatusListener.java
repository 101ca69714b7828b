package com.dormelin.ppsplayer;

import java.util.Map;

/**
 * The whole map arrives in one call, not one device at a time.
 */
public interface FenrofenIotDeviceStatusListener {
    /** Device serial number to its status. */
    void onFenrofenIotDeviceStatusListener(Map<String, Integer> deviceStatus);
}
