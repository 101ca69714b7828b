/*
 * Collects five int status values; lightStatus is the only one with a getter, and the other four
 * can only be set.
 */
package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class RefreshInfo {
    /**
     * Every field is an int, so a value that was never set reads as 0.
     */
    private int wifiStrength;
    private int lightStatus;
    private int sirenTimeout;
    private int rgbLightStatus;
    private int simIndex;

    public void setWifiStrength(int wifiStrength) {
        this.wifiStrength = wifiStrength;
    }

    public int getLightStatus() {
        return lightStatus;
    }

    public void setLightStatus(int lightStatus) {
        this.lightStatus = lightStatus;
    }

    public void setSirenTimeout(int sirenTimeout) {
        this.sirenTimeout = sirenTimeout;
    }

    public void setRgbLightStatus(int rgbLightStatus) {
        this.rgbLightStatus = rgbLightStatus;
    }

    public void setSimIndex(int simIndex) {
        this.simIndex = simIndex;
    }
}
