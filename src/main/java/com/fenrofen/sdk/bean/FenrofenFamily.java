package com.fenrofen.sdk.bean;

import java.util.List;

/** Data of the camera SDK, as its callers use it. */
public class FenrofenFamily {
    private int familyId;
    private boolean owner;
    private List familyDeviceList;
    private List roomList;

    public int getFamilyId() {
        return familyId;
    }

    public boolean isOwner() {
        return owner;
    }

    public List getFamilyDeviceList() {
        return familyDeviceList;
    }

    public List getRoomList() {
        return roomList;
    }
}
