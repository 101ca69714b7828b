package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class PatrolBean {
    private String t;

    public void setT(String t) {
        this.t = t;
    }
}
