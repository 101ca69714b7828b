package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.Traffic4gInfo;
/** Result callback of the camera SDK, as its callers use it. */
public interface ITraffic4gInfoCallback {
    /**
     * Success carries a Traffic4gInfo.
     */
    void onSuccess(Traffic4gInfo result);
    void onError(int code, String message);
}
