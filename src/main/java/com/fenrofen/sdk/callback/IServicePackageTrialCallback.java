package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.ServicePackageTrialInfo;
/** Result callback of the camera SDK, as its callers use it. */
public interface IServicePackageTrialCallback {
    /**
     * Success carries a ServicePackageTrialInfo.
     */
    void onSuccess(ServicePackageTrialInfo result);
    void onError(int code, String message);
}
