package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.AppUpdateVersion1;
/** Result callback of the camera SDK, as its callers use it. */
public interface ICheckAppVersionCallback {
    /**
     * Update info arrives as a single AppUpdateVersion1.
     */
    void onSuccess(AppUpdateVersion1 result);
    void onError(int code, String message);
}
