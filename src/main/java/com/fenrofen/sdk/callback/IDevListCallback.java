package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.FenrofenDevice;

/** Result callback of the camera SDK, as its callers use it. */
public interface IDevListCallback {
    /**
     * Takes a single FenrofenDevice, not a list.
     */
    void onSuccess(FenrofenDevice result);
    void onError(int code, String message);
}
