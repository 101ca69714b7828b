package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.DeviceUpgradeInfo;

/** Result callback of the camera SDK, as its callers use it. */
public interface ICheckNewFirmwareForDevCallback {
    /**
     * Upgrade info arrives as one DeviceUpgradeInfo.
     */
    void onSuccess(DeviceUpgradeInfo result);
    void onError(int code, String message);
}
