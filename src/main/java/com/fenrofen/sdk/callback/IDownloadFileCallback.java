package com.fenrofen.sdk.callback;

import java.io.File;

/** Result callback of the camera SDK, as its callers use it. */
public interface IDownloadFileCallback {
    /**
     * All four values arrive unnamed; read them through the caller's use.
     */
    void downloadProgress(long arg0, long arg1, float arg2, long arg3);
    /**
     * Success hands over a File object for the downloaded result.
     */
    void onSuccess(File result);
    void onError(int code, String message);
}
