/*
 * Numeric codes for camera errors: 600xxx covers connection and playback, 610xxx voice and 620xxx
 * recording, with 600000 meaning no error.
 */
package com.mivaro.smartlife.camera.enums;

public enum ErrorCode {
    NO_ERROR(600000),
    DEVICE_OFFLINE(600001),
    TIME_OUT(600002),
    MAX_MUM_SESSION(600003),
    CHANNEL_DISCONNECT(600004),
    ILLEGAL_PLAY_METHOD(600005),
    PLAY_OTHER_ERROR(600009),
    VOICE_OCCUPIED(610001),
    VOICE_OTHER_ERROR(610002),
    RECORD_TOO_SHORT(620001),
    RECORD_OTHER_ERROR(620002);

    /**
     * The enum offers no lookup from a code back to its constant.
     */
    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
