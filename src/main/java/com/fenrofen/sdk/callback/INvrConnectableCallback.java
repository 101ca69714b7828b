package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.NvrConnectableInfo;

/** Result callback of the camera SDK, as its callers use it. */
public interface INvrConnectableCallback {
    void onError(int code, String message);
    /**
     * Success carries an NvrConnectableInfo.
     */
    void onSuccess(NvrConnectableInfo result);
}
