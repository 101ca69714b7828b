package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK, as its callers use it. */
public interface ICloudPlayerCallback {
    /**
     * All eight methods are abstract, with no defaults, so every implementer must define each one.
     */
    void mediaPauseCallback();
    void mediaPlayFailedCallback();
    void mediaPlayingCallback();
    void playNext();
    void screenshotSuccess(String result);
    void upDateProgress(long result);
    void showStopRecordVideoView(String result);
    void stopRecordVideo();
}
