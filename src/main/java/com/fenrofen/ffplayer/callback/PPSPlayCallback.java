package com.fenrofen.ffplayer.callback;

/**
 * Events of the cloud video player (ffplayer), delivered on its handler's thread.
 */
public interface PPSPlayCallback {
    void onVideoSizeChanged(int width, int height);

    /**
     * cmd names the request, and resultCode is its outcome.
     */
    void onPlayCallback(int cmd, int resultCode);

    void onPlayPositionCallback(long position);

    void cmdCallback();
}
