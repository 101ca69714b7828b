package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.VisitorMessage;
/** Result callback of the camera SDK, as its callers use it. */
public interface IUploadVoiceMailCallback {
    /**
     * Success hands back one VisitorMessage.
     */
    void onSuccess(VisitorMessage result);
    void onError(int code, String message);
}
