/*
 * Stand-in for the Tencent IoT Video SDK (com.tencent.iot.video:video-link-android, not served here),
 * a device link: only the members the app calls, plain; nothing reaches a device.
 */
package com.tencent.iot.video.link.entity;

/** One entry of a device's status reply: 0 means ready. */
public class DeviceStatus {
    public int status;
    public int appConnectNum;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAppConnectNum() {
        return appConnectNum;
    }

    public void setAppConnectNum(int appConnectNum) {
        this.appConnectNum = appConnectNum;
    }
}
