package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class NVRInfo {
    private int deviceUUID;
    private String snNum;
    private String hostKey;
    private String tp;

    public int getDeviceUUID() {
        return deviceUUID;
    }

    public String getSnNum() {
        return snNum;
    }

    public String getHostKey() {
        return hostKey;
    }

    public String getTp() {
        return tp;
    }
}
