/*
 * Stand-in for the Aliyun LinkVisual media SDK (not served here), a renderer and device link:
 * it keeps the player's state and answers the calls the app makes; it decodes and connects nothing.
 */
package com.aliyun.iotx.linkvisual.media.player;

import android.content.Context;
import android.view.TextureView;

import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;

/**
 * Live player of one device channel. Keeps its source, state, scaling, mute and recording; no
 * stream ever arrives, so a started player stays buffering, has no frame to snapshot and a
 * recording writes no file.
 */
public class LVLivePlayer {
    private ILVPlayerListener listener;
    private TextureView textureView;
    private String channelId;
    private LVStreamType streamType;
    private LVVideoScalingMode scalingMode = LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FIT;
    private LVPlayerState state = LVPlayerState.STATE_IDLE;
    private boolean muted;
    private int reconnectCount;
    private String recordingPath;
    private long recordingStartMs;

    public LVLivePlayer(Context context) {
    }

    public void setTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    public void setPlayerListener(ILVPlayerListener listener) {
        this.listener = listener;
    }

    /** A channel id is required; an empty one is refused like the SDK's bad-argument error. */
    public void setLiveDataSource(String channelId, LVStreamType streamType) {
        if (channelId == null || channelId.isEmpty()) {
            throw new IllegalArgumentException("channelId is empty");
        }
        this.channelId = channelId;
        this.streamType = streamType;
    }

    public void start() {
        if (channelId == null) {
            throw new IllegalStateException("no data source");
        }
        changeState(LVPlayerState.STATE_BUFFERING);
    }

    public void stop() {
        stopRecordingContent();
        changeState(LVPlayerState.STATE_IDLE);
    }

    public void release() {
        stop();
        listener = null;
        textureView = null;
    }

    public void mute(boolean mute) {
        muted = mute;
    }

    public void setReconnectCount(int count) {
        reconnectCount = count;
    }

    public void setVideoScalingMode(LVVideoScalingMode mode) {
        scalingMode = mode;
    }

    /** No frame is ever decoded here. */
    public LVPlayerCode snapShotToFile(String path) {
        return LVPlayerCode.LV_PLAYER_ERROR_NO_FRAME;
    }

    public LVPlayerCode startRecordingContent(String path) {
        if (state == LVPlayerState.STATE_IDLE || recordingPath != null) {
            return LVPlayerCode.LV_PLAYER_ERROR_INVALID_STATE;
        }
        recordingPath = path;
        recordingStartMs = System.currentTimeMillis();
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    public LVPlayerCode stopRecordingContent() {
        if (recordingPath == null) {
            return LVPlayerCode.LV_PLAYER_ERROR_INVALID_STATE;
        }
        recordingPath = null;
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    public long getCurrentRecordingContentDurationInMs() {
        return recordingPath == null ? 0 : System.currentTimeMillis() - recordingStartMs;
    }

    /**
     * Always zero, since no frame is decoded; the SDK gives the size of the playing video.
     */
    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    private void changeState(LVPlayerState newState) {
        if (state != newState) {
            state = newState;
            if (listener != null) {
                listener.onPlayerStateChange(newState);
            }
        }
    }
}
