package com.dormelin.ppsplayer;

/**
 * One listener serves all surfaces; surfaceIndex tells which recording stopped.
 */
public interface CameraPlayerRecordMp4Listener {
    /** The recording on this surface was stopped by the player itself. */
    void recordMp4Interrupt(int surfaceIndex, int code);
}
