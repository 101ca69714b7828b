/*
 * Callback interface; its single method receives an int stream value.
 */
package com.dormelin.ppsplayer;

public interface CameraPlayerAutoStreamChangeListener {
    void onStreamChange(int stream);
}
