package com.dormelin.ppsplayer;

/** Extra preview settings handed to CameraPlayer.setExtraPreviewParams. */
public enum CameraPlayerExtraParam {
    /**
     * The only setting defined: a lower frame rate for the preview.
     */
    LOW_FPS
}
