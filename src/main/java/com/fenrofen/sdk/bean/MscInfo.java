/*
 * Holds four values: vId and bps2 have both a getter and a setter, while ptz2 and ptzL have
 * setters only, so this class never returns them.
 */
package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class MscInfo {
    /**
     * Unlike the other three fields, this int can be both set and read back.
     */
    private int vId;
    private int ptz2;
    private int ptzL;
    private String bps2;

    public int getVId() {
        return vId;
    }

    public void setVId(int vId) {
        this.vId = vId;
    }

    public void setPtz2(int ptz2) {
        this.ptz2 = ptz2;
    }

    public void setPtzL(int ptzL) {
        this.ptzL = ptzL;
    }

    public String getBps2() {
        return bps2;
    }

    public void setBps2(String bps2) {
        this.bps2 = bps2;
    }
}
