/*
 * Callback pair: one method receives failure text, the other receives success text.
 */
package com.dormelin.ppsplayer;

public interface CameraPlayerListener {
    void PPFailureError(String msg);

    void PPSuccessHandler(String msg);
}
