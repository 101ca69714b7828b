package com.fenrofen.sdk.callback;

import java.util.List;
import com.fenrofen.sdk.bean.ShareUserInfo;
/** Result callback of the camera SDK, as its callers use it. */
public interface IShareUserListCallback {
    /**
     * Because of the wildcard, the receiver can read entries but cannot add any.
     */
    void onSuccess(List<? extends ShareUserInfo> result);
    void onError(int code, String message);
}
