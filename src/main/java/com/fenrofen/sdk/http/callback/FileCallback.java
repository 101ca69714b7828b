/*
 * Receives the outcome of OkGo.download. `getDestFile` names where the body is written,
 * `downloadProgress` and `onError` do nothing by default, and only `onSuccess` must be
 * implemented.
 */
package com.fenrofen.sdk.http.callback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/** Download callback of an SDK request: the body is written to destDir/destFileName. */
public abstract class FileCallback {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /**
     * Creates the folder and any missing parents; the mkdirs result is not checked, so a folder
     * that cannot be made surfaces later as a write error in download.
     */
    public File getDestFile() {
        File dir = new File(destFileDir);
        dir.mkdirs();
        return new File(dir, destFileName);
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public void onError(Call call, Response response, Exception e, int code) {
    }

    public abstract void onSuccess(File file, Call call, Response response, int code);
}
