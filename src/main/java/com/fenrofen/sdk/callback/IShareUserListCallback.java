package com.fenrofen.sdk.callback;

import java.util.ArrayList;
import com.fenrofen.sdk.bean.ShareUserInfo;
/** Result callback of the camera SDK, as its callers use it. */
public interface IShareUserListCallback {
    void onSuccess(ArrayList<ShareUserInfo> result);
    void onError(int code, String message);
}
