package com.fenrofen.ffplayer;

/** Data of the camera SDK, as its callers use it. */
public class FFPlayerExtraParamKey {
    private String cmdKey;

    public String getCmdKey() {
        return cmdKey;
    }
}
