package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.BabyVitalSignsData;

/** Result callback of the camera SDK, as its callers use it. */
public interface IRefreshVitalSignDataCallback {
    void onFailed(int code, String message);
    /**
     * Success carries a BabyVitalSignsData.
     */
    void onSuccess(BabyVitalSignsData result);
}
