package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.UserInfo;

/** Result callback of the camera SDK, as its callers use it. */
public interface IRegisterCallback {
    void onSuccess(UserInfo result);
    void onError(int code, String message);
    /**
     * This third method, onRegisterError, must be implemented besides onError.
     */
    void onRegisterError(Object arg0, String arg1);
}
