/*
 * Collects settings through setters only: brightness, light status, lighting and siren links,
 * lighting and PIR durations, PIR and schedule switches, and schedule times. Every setter stores
 * its argument with no range or format check.
 */
package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class FlightParams {
    private int brightness;

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }
    private int lightStatus;

    public void setLightStatus(int lightStatus) {
        this.lightStatus = lightStatus;
    }
    /**
     * Enable switches are ints, not booleans, so values other than 0 or 1 are stored as given.
     */
    private int linkLightingEnable;

    public void setLinkLightingEnable(int linkLightingEnable) {
        this.linkLightingEnable = linkLightingEnable;
    }
    private int linkSirenEnable;

    public void setLinkSirenEnable(int linkSirenEnable) {
        this.linkSirenEnable = linkSirenEnable;
    }
    /**
     * Durations carry no unit in the code.
     */
    private int manualLightingDuration;

    public void setManualLightingDuration(int manualLightingDuration) {
        this.manualLightingDuration = manualLightingDuration;
    }
    private int pirDuration;

    public void setPirDuration(int pirDuration) {
        this.pirDuration = pirDuration;
    }
    private int pirEnable;

    public void setPirEnable(int pirEnable) {
        this.pirEnable = pirEnable;
    }
    private int scheduleEnable;

    public void setScheduleEnable(int scheduleEnable) {
        this.scheduleEnable = scheduleEnable;
    }
    /**
     * Schedule bounds are Strings with no format check, and the class does not compare the start
     * with the end.
     */
    private String scheduleFrom;

    public void setScheduleFrom(String scheduleFrom) {
        this.scheduleFrom = scheduleFrom;
    }
    private String scheduleTo;

    public void setScheduleTo(String scheduleTo) {
        this.scheduleTo = scheduleTo;
    }
    private String multiSchedule;

    public void setMultiSchedule(String multiSchedule) {
        this.multiSchedule = multiSchedule;
    }
}
