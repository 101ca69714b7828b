/*
 * Recording states numbered 0 to 3 in declaration order; getState exposes the number.
 */
package com.mivaro.smartlife.camera.enums;

public enum RecordStatus {
    RECORD_IDLE(0),
    RECORD_PREPAREING(1),
    RECORD_RECORDING(2),
    RECORD_FAILED(3);

    private final int state;

    RecordStatus(int state) {
        this.state = state;
    }

    public final int getState() {
        return state;
    }
}
