package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.RefreshInfo;

/** Result callback of the camera SDK, as its callers use it. */
public interface IGetRefreshInfoCallback {
    void onFailed(int code, String message);
    /**
     * Success carries a RefreshInfo.
     */
    void onSuccess(RefreshInfo result);
}
