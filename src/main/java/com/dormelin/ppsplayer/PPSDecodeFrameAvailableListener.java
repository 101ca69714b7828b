/*
 * A one-method callback that hands the implementer a long timestamp through onFrameAvailable.
 */
package com.dormelin.ppsplayer;

public interface PPSDecodeFrameAvailableListener {
    void onFrameAvailable(long timestamp);
}
