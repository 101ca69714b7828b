/*
 * Stand-in for the Aliyun LinkVisual media SDK (not served here), a renderer and device link:
 * it keeps the player's state and answers the calls the app makes; it decodes and connects nothing.
 */
package com.aliyun.iotx.linkvisual.media.audio;

/** Audio format of the intercom: channels, sample rate, codec. */
public class AudioParams {
    public static final AudioParams AUDIOPARAM_MONO_16K_G711A = new AudioParams(1, 16000, "G711A");

    public final int channels;
    public final int sampleRate;
    public final String codec;

    public AudioParams(int channels, int sampleRate, String codec) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.codec = codec;
    }
}
