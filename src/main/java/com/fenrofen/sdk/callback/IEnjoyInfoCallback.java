package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.EnjoyInfo;
/** Result callback of the camera SDK, as its callers use it. */
public interface IEnjoyInfoCallback {
    void onSuccess(EnjoyInfo result);
    void onError(int code, String message);
}
