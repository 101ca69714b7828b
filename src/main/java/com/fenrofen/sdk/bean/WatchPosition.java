package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class WatchPosition {
    /**
     * vid and presetNo are strings, and enable is an int flag.
     */
    private String vid;
    private int enable;
    private String presetNo;
    /**
     * time is an int with no unit fixed here.
     */
    private int time;

    public String getVid() {
        return vid;
    }

    public int getEnable() {
        return enable;
    }

    public String getPresetNo() {
        return presetNo;
    }

    public int getTime() {
        return time;
    }
}
