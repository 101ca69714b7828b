/*
 * Night vision modes whose int types run 0 to 4 in declaration order, so getType equals the
 * ordinal.
 */
package com.mivaro.smartlife.camera.enums;

/**
 * 夜视模式
 */
public enum NightVisionMode {
    MODE_AUTO(0),
    MODE_DAY(1),
    MODE_NIGHT(2),
    MODE_DIM_LIGHT(3),
    MODE_TIMING(4);

    private final int type;

    NightVisionMode(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
