package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.ThirdLoginStatus;

/** Result callback of the camera SDK, as its callers use it. */
public interface IThitdLoginStatusCallback {
    /**
     * Success carries a ThirdLoginStatus.
     */
    void onSuccess(ThirdLoginStatus result);
    void onError(int code, String message);
}
