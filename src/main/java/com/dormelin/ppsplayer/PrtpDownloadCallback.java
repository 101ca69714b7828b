/*
 * Four-method callback for a download: a start signal, data chunks with a progress value, success,
 * and failure with a code and message.
 */
package com.dormelin.ppsplayer;

public interface PrtpDownloadCallback {
    void onStart();

    void onDataCallback(int progress, byte[] data);

    void onSuccess();

    void onFail(int code, String msg);
}
