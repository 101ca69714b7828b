package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class DeviceMessageStatus {
    private int deviceUUID;
    private String deviceID;
    private String snNum;
    private String userAccount;
    private String deviceName;
    private String evt;

    public void setDeviceUUID(int deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEvt(String evt) {
        this.evt = evt;
    }
}
