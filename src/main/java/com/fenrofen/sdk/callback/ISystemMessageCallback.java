package com.fenrofen.sdk.callback;

import java.util.ArrayList;
import com.fenrofen.sdk.bean.ShareMessage;
/** Result callback of the camera SDK, as its callers use it. */
public interface ISystemMessageCallback {
    /**
     * System messages reuse the ShareMessage type.
     */
    void onSuccess(ArrayList<ShareMessage> result);
    void onError(int code, String message);
}
