package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class TrialStatus {
    /**
     * Set-only ints; nothing in this class reads them back or bounds them.
     */
    private int cloudStatus;
    private int aiStatus;

    public void setCloudStatus(int cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public void setAiStatus(int aiStatus) {
        this.aiStatus = aiStatus;
    }
}
