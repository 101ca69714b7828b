/*
 * Callback interface with a single method that takes no arguments.
 */
package com.dormelin.ppsplayer;

public interface CameraPlayerVideoSeekListener {
    void onCameraPlayerVideoSeek();
}
