package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.TrialStatus;

/** Result callback of the camera SDK, as its callers use it. */
public interface ITrialStatusCallback {
    /**
     * Success carries a TrialStatus.
     */
    void onSuccess(TrialStatus result);
    void onError(int code, String message);
}
