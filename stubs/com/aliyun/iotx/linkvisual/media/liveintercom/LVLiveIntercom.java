/*
 * Stand-in for the Aliyun LinkVisual media SDK (not served here), a renderer and device link:
 * it keeps the player's state and answers the calls the app makes; it decodes and connects nothing.
 */
package com.aliyun.iotx.linkvisual.media.liveintercom;

import android.content.Context;

import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;

/**
 * Two-way talk with a device. Keeps mode, gain, mute and whether a talk is running; start with no
 * channel answers an error, otherwise the talk is ready and the recorder runs until stop.
 */
public class LVLiveIntercom {
    /** Error code for a start without a channel. */
    public static final int ERROR_NO_CHANNEL = 1;

    private final AudioParams audioParams;
    private ILVLiveIntercomListener listener;
    private LVLiveIntercomMode mode = LVLiveIntercomMode.DoubleTalk;
    private int gainLevel;
    private boolean muted;
    private boolean talking;
    private boolean released;

    public LVLiveIntercom(Context context, AudioParams audioParams) {
        this.audioParams = audioParams;
    }

    public void setLiveIntercomListener(ILVLiveIntercomListener listener) {
        this.listener = listener;
    }

    public void setLiveIntercomMode(LVLiveIntercomMode mode) {
        this.mode = mode;
    }

    public void setGainLevel(int gainLevel) {
        this.gainLevel = gainLevel;
    }

    public void mute(boolean mute) {
        muted = mute;
    }

    public void start(String channelId) {
        if (released || channelId == null || channelId.isEmpty()) {
            if (listener != null) {
                listener.onError(new LVLiveIntercomError(ERROR_NO_CHANNEL, 0, "no channel: " + channelId));
            }
            return;
        }
        talking = true;
        if (listener != null) {
            listener.onTalkReady();
            listener.onRecorderStart();
        }
    }

    public void stop() {
        if (talking) {
            talking = false;
            if (listener != null) {
                listener.onRecorderEnd();
            }
        }
    }

    public void release() {
        stop();
        released = true;
    }
}
