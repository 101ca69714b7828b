/*
 * Sleep modes whose int type is what CameraBridge.setCameraSleepMode expects. 0 marks an unknown
 * mode and the others run 1 to 4.
 */
package com.mivaro.smartlife.camera.enums;

/**
 * 睡眠模式
 */
public enum SleepMode {

    /**
     * 未知
     */
    SLEEP_MODE_UNKNOWN(0),
    /**
     * 总是睡眠
     */
    SLEEP_MODE_ON(1),
    /**
     * 总是唤醒
     */
    SLEEP_MODE_OFF(2),
    /**
     * 定时模式
     */
    SLEEP_MODE_OFF_TIMED(3),
    /**
     * 地理围栏
     */
    SLEEP_MODE_OFF_GEOGRAPHIC(4);

    private final int type;

    SleepMode(int type) {
        this.type = type;
    }

    /**
     * Pass this value, not the constant, to setCameraSleepMode.
     */
    public final int getType() {
        return type;
    }
}
