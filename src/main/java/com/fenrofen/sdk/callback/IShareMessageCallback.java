package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.ShareMessage;
import java.util.ArrayList;

/** Result callback of the camera SDK, as its callers use it. */
public interface IShareMessageCallback {
    void onError(int code, String message);
    /**
     * Messages arrive as ShareMessage entries.
     */
    void onSuccess(ArrayList<ShareMessage> result);
}
