package com.fenrofen.sdk.listener;

/** Result listener of the camera SDK, as its callers use it. */
public interface FenrofenDeviceSdRecordDownloadListener {
    /**
     * A failure carries a message beside its code; a success carries only the code.
     */
    void onSuccess(int code);
    void onFailed(int code, String message);
}
