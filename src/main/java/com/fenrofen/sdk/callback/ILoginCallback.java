package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.UserInfo;

/** Result callback of the camera SDK, as its callers use it. */
public interface ILoginCallback {
    /**
     * A successful login hands over a UserInfo.
     */
    void onSuccess(UserInfo result);
    void onError(int code, String message);
}
