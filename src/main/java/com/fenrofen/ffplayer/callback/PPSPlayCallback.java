package com.fenrofen.ffplayer.callback;

/** Events of the cloud video player: play state changes and the video size. */
public interface PPSPlayCallback {
    void onPlayCallback(int type, int errorCode);
    void onVideoSizeChanged(int width, int height);
}
