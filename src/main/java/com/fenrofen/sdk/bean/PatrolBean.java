package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class PatrolBean {
    /**
     * t is a string, and enable is an int flag rather than a boolean.
     */
    private String t;
    private int enable;

    public String getT() {
        return t;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setT(String t) {
        this.t = t;
    }
}
