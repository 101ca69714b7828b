package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.FenrofenFriend;
import java.util.List;

/** Result callback of the camera SDK, as its callers use it. */
public interface IGetFriendCallback {
    /**
     * Friends arrive as a List of FenrofenFriend.
     */
    void onSuccess(List<FenrofenFriend> result);
    void onError(int code, String message);
}
