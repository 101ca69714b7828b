package com.fenrofen.sdk.bean;

/** A share request received for a device: its message id, the device and the request's state. */
public class ShareMessage {
    private String msgID;
    private String deviceID;
    /**
     * state is a string, so compare it with equals, not ==.
     */
    private String state;

    public String getMsgID() {
        return msgID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getState() {
        return state;
    }
}
