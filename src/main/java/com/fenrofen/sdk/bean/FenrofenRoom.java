package com.fenrofen.sdk.bean;

import java.util.List;

/** Data of the camera SDK, as its callers use it. */
public class FenrofenRoom {
    private String roomName;

    public String getRoomName() {
        return roomName;
    }
    /**
     * A raw List, so entries come back as Object; the getter hands out the held list itself.
     */
    private List devicePartInfoList;

    public List getDevicePartInfoList() {
        return devicePartInfoList;
    }
}
