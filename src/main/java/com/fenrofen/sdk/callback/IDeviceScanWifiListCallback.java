package com.fenrofen.sdk.callback;

import java.util.List;

/** Result callback of the camera SDK, as its callers use it. */
public interface IDeviceScanWifiListCallback {
    void onError(int code, String message);
    /**
     * Scanned networks arrive as strings, not WifiBean objects.
     */
    void onSuccess(List<String> result);
}
