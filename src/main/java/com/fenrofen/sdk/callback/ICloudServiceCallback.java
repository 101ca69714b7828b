package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.AllDeviceServiceInfo;
/** Result callback of the camera SDK, as its callers use it. */
public interface ICloudServiceCallback {
    /**
     * Same shape as IAllDeviceServiceCallback, but a distinct type, so the two are not
     * interchangeable.
     */
    void onSuccess(AllDeviceServiceInfo result);
    void onError(int code, String message);
}
