package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.ServicePackageInfo;
/** Result callback of the camera SDK, as its callers use it. */
public interface ICloudServicePackageCallback {
    /**
     * Same shape as ICloudPackageCallback, but a distinct type, so the two are not
     * interchangeable.
     */
    void onSuccess(ServicePackageInfo result);
    void onError(int code, String message);
}
