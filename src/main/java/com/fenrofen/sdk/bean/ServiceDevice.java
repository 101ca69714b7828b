package com.fenrofen.sdk.bean;

import java.io.Serializable;

/** Data of the camera SDK, as its callers use it. */
public class ServiceDevice implements Serializable {
    /**
     * A long, so ids past Integer.MAX_VALUE fit; it is 0 until set.
     */
    private long deviceId;

    public long getDeviceId() {
        return deviceId;
    }
}
