package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class PtzIndexBean {
    /**
     * A primitive int, so an unset index reads as 0, not null.
     */
    private int idx;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }
}
