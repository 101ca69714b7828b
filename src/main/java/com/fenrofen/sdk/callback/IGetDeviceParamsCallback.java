package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.DeviceParams;

/** Result callback of the camera SDK, as its callers use it. */
public interface IGetDeviceParamsCallback {
    /**
     * Success carries a DeviceParams, and failure reports through onFailed.
     */
    void onSuccess(DeviceParams result);
    void onFailed(int code, String message);
}
