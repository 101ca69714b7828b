/*
 * Holds CameraInfo lists, one per device kind, plus allList. Every list starts as an empty
 * ArrayList, so a fresh object returns empty lists, not null. Getters return the live lists, so
 * callers fill or clear them in place. A device added to one list is not added to any other by
 * this class.
 */
package com.fenrofen.sdk.bean;

import java.util.ArrayList;
import java.util.List;

/** Data of the camera SDK, as its callers use it. */
public class FenrofenDevice {
    private List<CameraInfo> chimes = new ArrayList<>();
    /**
     * Filled separately; adding a camera to a typed list does not add it here, so callers must
     * keep the two in step.
     */
    private List<CameraInfo> allList = new ArrayList<>();
    private List<CameraInfo> ipcs = new ArrayList<>();
    private List<CameraInfo> doorBells = new ArrayList<>();
    private List<CameraInfo> voiceBells = new ArrayList<>();
    private List<CameraInfo> fourthGenerations = new ArrayList<>();
    private List<CameraInfo> cellularInfos = new ArrayList<>();
    private List<CameraInfo> batteryCameras = new ArrayList<>();
    private List<CameraInfo> flightCameras = new ArrayList<>();
    private List<CameraInfo> nvrs = new ArrayList<>();
    private List<CameraInfo> nvrNeutrals = new ArrayList<>();
    private List<CameraInfo> bases = new ArrayList<>();
    private List<CameraInfo> newIoTDeviceList = new ArrayList<>();
    private List<CameraInfo> picDoorbellInfos = new ArrayList<>();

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

    /**
     * Replaces the list object itself; a list fetched earlier from getNewIoTDeviceList no longer
     * reflects this object's contents.
     */
    public void setNewIoTDeviceList(List<CameraInfo> newIoTDeviceList) {
        this.newIoTDeviceList = newIoTDeviceList;
    }
    /**
     * Declared after the accessors above but initialised the same way, as an empty list.
     */
    private List<CameraInfo> jingleInfos = new ArrayList<>();

    public List<CameraInfo> getJingleInfos() {
        return jingleInfos;
    }
    private List<CameraInfo> locatorList = new ArrayList<>();

    public List<CameraInfo> getLocatorList() {
        return locatorList;
    }
}
