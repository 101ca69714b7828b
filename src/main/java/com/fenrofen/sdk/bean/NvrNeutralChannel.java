package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class NvrNeutralChannel {
    /**
     * Getters only: the fields stay 0 unless set from outside this class.
     */
    private int id;

    public int getId() {
        return id;
    }
    private int state;

    public int getState() {
        return state;
    }
    private int type;

    public int getType() {
        return type;
    }
}
