/*
 * Stand-in for the "MwAudio" talk-back audio SDK (com.vc.audio, a native vendor library not served
 * here). It keeps the engine's state (talk-back on or off, a gain step) and captures no audio, so
 * the measured volume is always 0.
 */
package com.vc.audio;

public final class MwAudioSdk {
    private static final int MAX_GAIN = 10;
    private static boolean talking;
    private static int gain = MAX_GAIN / 2;

    private MwAudioSdk() {
    }

    /** Sets the audio path up for two-way talk. */
    public static synchronized void initphone() {
        talking = true;
    }

    /** Puts the audio path back as it was before talk. */
    public static synchronized void resumeAudioConfig() {
        talking = false;
    }

    /** The level of the voice being captured; nothing is captured here. */
    public static synchronized int getVolumePower() {
        return 0;
    }

    public static synchronized void addAudioVolume(MwAudioListener listener) {
        step(1, listener);
    }

    public static synchronized void downAudioVolume(MwAudioListener listener) {
        step(-1, listener);
    }

    private static void step(int delta, MwAudioListener listener) {
        int next = gain + delta;
        if (next < 0 || next > MAX_GAIN) {
            listener.PPFailureError(-1, "volume at limit " + gain);
            return;
        }
        gain = next;
        listener.PPSuccessHandler(String.valueOf(gain));
    }
}
