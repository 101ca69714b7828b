/*
 * Callback interface; its single method receives an int close code.
 */
package com.dormelin.ppsplayer;

public interface CameraPlayerVideoStopListener {
    void onCameraPlayerVideoClosed(int code);
}
