package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class NvrConnectableInfo {
    private String connectable;
    private int nvrId;
    private String added;
    private String online;

    public void setConnectable(String connectable) {
        this.connectable = connectable;
    }

    public int getNvrId() {
        return nvrId;
    }

    public void setNvrId(int nvrId) {
        this.nvrId = nvrId;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setOnline(String online) {
        this.online = online;
    }
}
