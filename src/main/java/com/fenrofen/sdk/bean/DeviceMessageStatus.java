/*
 * Collects a device's identifiers, name and an evt code, each set through its own setter with no
 * checks.
 */
package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class DeviceMessageStatus {
    private String deviceUUID;
    /**
     * A long, unlike the String deviceID of BaseDeviceInfo; convert the value when copying between
     * them.
     */
    private long deviceID;
    private String snNum;
    private String userAccount;
    private String deviceName;
    private int evt;

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public void setDeviceID(long deviceID) {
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

    public void setEvt(int evt) {
        this.evt = evt;
    }
}
