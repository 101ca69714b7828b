package com.fenrofen.sdk.bean;

import java.util.List;

/** Data of the camera SDK, as its callers use it. */
public class FenrofenDevice {
    private List chimes;
    private List allList;
    private List ipcs;
    private List doorBells;
    private List voiceBells;
    private List fourthGenerations;
    private List cellularInfos;
    private List batteryCameras;
    private List flightCameras;
    private List nvrs;
    private List nvrNeutrals;
    private List bases;
    private List newIoTDeviceList;
    private List picDoorbellInfos;

    public List getChimes() {
        return chimes;
    }

    public List getAllList() {
        return allList;
    }

    public List getIpcs() {
        return ipcs;
    }

    public List getDoorBells() {
        return doorBells;
    }

    public List getVoiceBells() {
        return voiceBells;
    }

    public List getFourthGenerations() {
        return fourthGenerations;
    }

    public List getCellularInfos() {
        return cellularInfos;
    }

    public List getBatteryCameras() {
        return batteryCameras;
    }

    public List getFlightCameras() {
        return flightCameras;
    }

    public List getNvrs() {
        return nvrs;
    }

    public List getNvrNeutrals() {
        return nvrNeutrals;
    }

    public List getBases() {
        return bases;
    }

    public List getNewIoTDeviceList() {
        return newIoTDeviceList;
    }

    public List getPicDoorbellInfos() {
        return picDoorbellInfos;
    }

    public void setNewIoTDeviceList(List<CameraInfo> newIoTDeviceList) {
        this.newIoTDeviceList = newIoTDeviceList;
    }
    private String jingleInfos;

    public String getJingleInfos() {
        return jingleInfos;
    }
    private List locatorList;

    public List getLocatorList() {
        return locatorList;
    }
}
