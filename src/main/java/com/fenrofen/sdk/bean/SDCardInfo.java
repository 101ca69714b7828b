/*
 * Holds an int status, an int error count and two capacities kept as strings; sdStatus is the only
 * field with a getter.
 */
package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class SDCardInfo {
    private int sdStatus;
    private int errorNum;
    /**
     * Capacities stay as strings, so no arithmetic or unit conversion happens in this class.
     */
    private String sdCapacity;
    private String sdRemainingCapacity;

    public int getSdStatus() {
        return sdStatus;
    }

    public void setSdStatus(int sdStatus) {
        this.sdStatus = sdStatus;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public void setSdCapacity(String sdCapacity) {
        this.sdCapacity = sdCapacity;
    }

    public void setSdRemainingCapacity(String sdRemainingCapacity) {
        this.sdRemainingCapacity = sdRemainingCapacity;
    }
}
