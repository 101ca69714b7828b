package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.SDCardInfo;

/** Result callback of the camera SDK, as its callers use it. */
public interface ISDCardInfoCallback {
    void onFailed(int code, String message);
    /**
     * Success carries an SDCardInfo.
     */
    void onSuccess(SDCardInfo result);
}
