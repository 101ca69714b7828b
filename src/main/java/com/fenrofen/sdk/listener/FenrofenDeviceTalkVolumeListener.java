package com.fenrofen.sdk.listener;

/** Result listener of the camera SDK, as its callers use it. */
public interface FenrofenDeviceTalkVolumeListener {
    /**
     * A success reports a number; a failure reports only text.
     */
    void onTalkVolume(int code);
    void onFailed(String result);
}
