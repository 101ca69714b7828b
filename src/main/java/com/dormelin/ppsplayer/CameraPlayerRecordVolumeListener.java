/*
 * Callback pair: one method receives an int volume, the other receives error text.
 */
package com.dormelin.ppsplayer;

public interface CameraPlayerRecordVolumeListener {
    void onCameraPlayerRecordvolume(int volume);

    void error(String error);
}
