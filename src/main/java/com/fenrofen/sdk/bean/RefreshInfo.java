package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class RefreshInfo {
    private String wifiStrength;
    private int lightStatus;
    private String sirenTimeout;
    private int rgbLightStatus;
    private int simIndex;

    public void setWifiStrength(String wifiStrength) {
        this.wifiStrength = wifiStrength;
    }

    public int getLightStatus() {
        return lightStatus;
    }

    public void setLightStatus(int lightStatus) {
        this.lightStatus = lightStatus;
    }

    public void setSirenTimeout(String sirenTimeout) {
        this.sirenTimeout = sirenTimeout;
    }

    public void setRgbLightStatus(int rgbLightStatus) {
        this.rgbLightStatus = rgbLightStatus;
    }

    public void setSimIndex(int simIndex) {
        this.simIndex = simIndex;
    }
}
