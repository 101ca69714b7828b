/*
 * Voice connection states numbered 0 to 3; getState returns the number, equal to the ordinal.
 */
package com.mivaro.smartlife.camera.enums;

public enum VoiceStatus {
    VOICE_NOT_CONNECT(0),
    VOICE_CONNNECTING(1),
    VOICE_CONNECTED(2),
    VOICE_CALL_ERROR(3);

    private final int state;

    VoiceStatus(int state) {
        this.state = state;
    }

    public final int getState() {
        return state;
    }
}
