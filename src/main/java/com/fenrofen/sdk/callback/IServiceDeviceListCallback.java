package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.ServiceDeviceCanBePurchased;

/** Result callback of the camera SDK, as its callers use it. */
public interface IServiceDeviceListCallback {
    /**
     * Success carries a ServiceDeviceCanBePurchased.
     */
    void onSuccess(ServiceDeviceCanBePurchased result);
    void onError(int code, String message);
}
