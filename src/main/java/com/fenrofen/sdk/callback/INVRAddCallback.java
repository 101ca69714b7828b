package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.NVRInfo;
/** Result callback of the camera SDK, as its callers use it. */
public interface INVRAddCallback {
    void onError(int code, String message);
    /**
     * Success brings one NVRInfo.
     */
    void onSuccess(NVRInfo result);
}
