package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class NvrNeutralParams {
    private String maxChannelNumber;

    public String getMaxChannelNumber() {
        return maxChannelNumber;
    }
    private String channels;

    public String getChannels() {
        return channels;
    }
    private int caps;

    public int getCaps() {
        return caps;
    }
}
