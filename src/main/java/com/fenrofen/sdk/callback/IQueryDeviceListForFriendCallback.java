package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.ShareFriendInfo;
import java.util.ArrayList;

/** Result callback of the camera SDK, as its callers use it. */
public interface IQueryDeviceListForFriendCallback {
    /**
     * Results arrive as ShareFriendInfo entries.
     */
    void onSuccess(ArrayList<ShareFriendInfo> result);
    void onError(int code, String message);
}
