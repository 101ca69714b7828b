/*
 * Carries one alarm event of a device: the user and device ids, the event time, an image link with
 * its alert type, a video link with its duration, and a list of AI video entries. Only deviceUUID
 * has a setter.
 */
package com.fenrofen.sdk.bean;

import java.util.List;

/** Data of the camera SDK, as its callers use it. */
public class DeviceAlarmMessage {
    private String deviceUUID;
    private long msgID;
    private String userID;
    /**
     * A long here, but a String in BaseDeviceInfo.
     */
    private long deviceID;
    private String eventTime;
    private int imageAlertType;
    private String imageUrl;
    private String videoUrl;
    private int videoDuration;
    private List<Object> aiVideoInfoList;

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public long getMsgID() {
        return msgID;
    }

    public String getUserID() {
        return userID;
    }

    public long getDeviceID() {
        return deviceID;
    }

    public String getEventTime() {
        return eventTime;
    }

    public int getImageAlertType() {
        return imageAlertType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public List<Object> getAiVideoInfoList() {
        return aiVideoInfoList;
    }
}
