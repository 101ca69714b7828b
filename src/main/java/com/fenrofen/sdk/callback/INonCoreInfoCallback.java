package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.NonCoreInfo;
/** Result callback of the camera SDK, as its callers use it. */
public interface INonCoreInfoCallback {
    /**
     * Success carries a NonCoreInfo.
     */
    void onSuccess(NonCoreInfo result);
    void onError(int code, String message);
}
