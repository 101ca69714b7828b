package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class DeviceAlarmMessage {
    private String deviceUUID;

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }
}
