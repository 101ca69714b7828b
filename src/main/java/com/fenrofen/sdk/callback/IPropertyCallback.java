package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.IotPropertyInfo;
/** Result callback of the camera SDK, as its callers use it. */
public interface IPropertyCallback {
    /**
     * Success carries an IotPropertyInfo.
     */
    void onSuccess(IotPropertyInfo result);
    void onError(int code, String message);
}
