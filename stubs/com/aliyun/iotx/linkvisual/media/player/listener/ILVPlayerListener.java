/*
 * Stand-in for the Aliyun LinkVisual media SDK (not served here), a renderer and device link:
 * it keeps the player's state and answers the calls the app makes; it decodes and connects nothing.
 */
package com.aliyun.iotx.linkvisual.media.player.listener;

import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;

public interface ILVPlayerListener {
    void onRenderedFirstFrame(int elapsedMs);

    void onPlayerStateChange(LVPlayerState state);

    void onError(LVPlayerError error);

    void onStandardSeiInfoUpdate(byte[] buffer, int length, long timeStamp);

    void onSeiInfoUpdate(byte[] buffer, int length, long timeStamp);

    void onVideoJitterBufferEmpty();

    void onVideoSizeChanged(int width, int height);
}
