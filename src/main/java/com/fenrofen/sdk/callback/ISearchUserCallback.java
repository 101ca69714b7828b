package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.ShareUserInfo;
/** Result callback of the camera SDK, as its callers use it. */
public interface ISearchUserCallback {
    /**
     * The found user arrives as one ShareUserInfo.
     */
    void onSuccess(ShareUserInfo result);
    void onError(int code, String message);
}
