package com.fenrofen.sdk.bean;

import java.util.List;
/** Data of the camera SDK, as its callers use it. */
public class NvrNeutralParams {
    private int maxChannelNumber;

    public int getMaxChannelNumber() {
        return maxChannelNumber;
    }
    /**
     * Both lists are returned as held, not copied, and are null if never set.
     */
    private List<NvrNeutralChannel> channels;

    public List<NvrNeutralChannel> getChannels() {
        return channels;
    }
    private List<String> caps;

    public List<String> getCaps() {
        return caps;
    }
}
