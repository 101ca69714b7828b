package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class BaseDeviceInfo {
    private String snNum;
    private String tp;
    private String deviceID;
    private String userAccount;
    private String capability;
    private String deviceName;
    private String mac;
    private String ip;
    private String produceAuth;
    private boolean wireDevice;
    private String wireConfigIp;
    private int commMode;

    public String getSnNum() {
        return snNum;
    }

    public String getTp() {
        return tp;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getCapability() {
        return capability;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }

    public String getProduceAuth() {
        return produceAuth;
    }

    public boolean isWireDevice() {
        return wireDevice;
    }

    public String getWireConfigIp() {
        return wireConfigIp;
    }

    public int getCommMode() {
        return commMode;
    }
}
