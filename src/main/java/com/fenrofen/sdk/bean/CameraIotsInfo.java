package com.fenrofen.sdk.bean;

import java.util.List;

/** Data of the camera SDK, as its callers use it. */
public class CameraIotsInfo {
    private List dpSetParas;
    private String sn;
    private int iotType;
    private String thingName;
    private List dpGetParas;
    private String deviceID;
    private String iotParam1;
    private String iotParam2;
    private String iotParam3;

    public List getDpSetParas() {
        return dpSetParas;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getIotType() {
        return iotType;
    }

    public void setIotType(int iotType) {
        this.iotType = iotType;
    }

    public String getThingName() {
        return thingName;
    }

    public void setThingName(String thingName) {
        this.thingName = thingName;
    }

    public void setDpGetParas(List dpGetParas) {
        this.dpGetParas = dpGetParas;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getIotParam1() {
        return iotParam1;
    }

    public String getIotParam2() {
        return iotParam2;
    }

    public String getIotParam3() {
        return iotParam3;
    }
}
