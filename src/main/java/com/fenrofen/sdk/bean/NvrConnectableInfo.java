/*
 * Describes an NVR by its nvrId, plus an int connectable code and two flags; only nvrId has a
 * getter.
 */
package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class NvrConnectableInfo {
    /**
     * An int code rather than a boolean; like every int field it reads 0 until a setter is called.
     */
    private int connectable;
    private String nvrId;
    private boolean added;
    private boolean online;

    public void setConnectable(int connectable) {
        this.connectable = connectable;
    }

    public String getNvrId() {
        return nvrId;
    }

    public void setNvrId(String nvrId) {
        this.nvrId = nvrId;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
