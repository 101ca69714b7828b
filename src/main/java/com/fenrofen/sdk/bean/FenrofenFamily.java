/*
 * Describes one family: its id, an owner flag, its devices and its rooms, each exposed only
 * through a getter.
 */
package com.fenrofen.sdk.bean;

import java.util.List;

/** Data of the camera SDK, as its callers use it. */
public class FenrofenFamily {
    private String familyId;
    private boolean owner;
    private List<CameraInfo> familyDeviceList;
    private List<FenrofenRoom> roomList;

    public String getFamilyId() {
        return familyId;
    }

    public boolean isOwner() {
        return owner;
    }

    public List<CameraInfo> getFamilyDeviceList() {
        return familyDeviceList;
    }

    public List<FenrofenRoom> getRoomList() {
        return roomList;
    }
}
