package com.fenrofen.sdk.bean;

import java.util.List;

/** Data of the camera SDK, as its callers use it. */
public class FenrofenDevice {
    private List<CameraInfo> chimes;
    private List<CameraInfo> allList;
    private List<CameraInfo> ipcs;
    private List<CameraInfo> doorBells;
    private List<CameraInfo> voiceBells;
    private List<CameraInfo> fourthGenerations;
    private List<CameraInfo> cellularInfos;
    private List<CameraInfo> batteryCameras;
    private List<CameraInfo> flightCameras;
    private List<CameraInfo> nvrs;
    private List<CameraInfo> nvrNeutrals;
    private List<CameraInfo> bases;
    private List<CameraInfo> newIoTDeviceList;
    private List<CameraInfo> picDoorbellInfos;

    public List<CameraInfo> getChimes() {
        return chimes;
    }

    public List<CameraInfo> getAllList() {
        return allList;
    }

    public List<CameraInfo> getIpcs() {
        return ipcs;
    }

    public List<CameraInfo> getDoorBells() {
        return doorBells;
    }

    public List<CameraInfo> getVoiceBells() {
        return voiceBells;
    }

    public List<CameraInfo> getFourthGenerations() {
        return fourthGenerations;
    }

    public List<CameraInfo> getCellularInfos() {
        return cellularInfos;
    }

    public List<CameraInfo> getBatteryCameras() {
        return batteryCameras;
    }

    public List<CameraInfo> getFlightCameras() {
        return flightCameras;
    }

    public List<CameraInfo> getNvrs() {
        return nvrs;
    }

    public List<CameraInfo> getNvrNeutrals() {
        return nvrNeutrals;
    }

    public List<CameraInfo> getBases() {
        return bases;
    }

    public List<CameraInfo> getNewIoTDeviceList() {
        return newIoTDeviceList;
    }

    public List<CameraInfo> getPicDoorbellInfos() {
        return picDoorbellInfos;
    }

    public void setNewIoTDeviceList(List<CameraInfo> newIoTDeviceList) {
        this.newIoTDeviceList = newIoTDeviceList;
    }
    private List<CameraInfo> jingleInfos;

    public List<CameraInfo> getJingleInfos() {
        return jingleInfos;
    }
    private List<CameraInfo> locatorList;

    public List<CameraInfo> getLocatorList() {
        return locatorList;
    }
}
