/*
 * Stand-in for the Tencent IoT Video SDK (com.tencent.iot.video:video-link-android, not served here),
 * a device link: only the members the app calls, plain; nothing reaches a device.
 */
package com.tencent.iot.video.link.util.audio;

import android.content.Context;

/**
 * Captures the microphone for the intercom and sends it to the device of one channel. Here it keeps
 * its format and whether it is recording; no audio is captured or sent.
 */
public class AudioRecordUtil {
    private final String deviceId;
    private final int sampleRate;
    private final int bitDepth;
    private final int channels;
    private final boolean echoCancel;
    private final boolean noiseSuppress;
    private boolean recording;
    private boolean released;

    public AudioRecordUtil(Context context, String deviceId, int sampleRate, int bitDepth, int channels,
                           boolean echoCancel, boolean noiseSuppress) {
        this.deviceId = deviceId;
        this.sampleRate = sampleRate;
        this.bitDepth = bitDepth;
        this.channels = channels;
        this.echoCancel = echoCancel;
        this.noiseSuppress = noiseSuppress;
    }

    public void start() {
        if (!released) {
            recording = true;
        }
    }

    public void stop() {
        recording = false;
    }

    public void release() {
        stop();
        released = true;
    }

    public boolean isRecording() {
        return recording;
    }
}
