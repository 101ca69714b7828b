/*
 * Stand-in for Huawei ScanKit (not served here): what ScanUtil.decode found in one frame. The state
 * is 0; ZXing never asks to zoom in.
 */
package com.huawei.hms.ml.scan;

public class HmsScanResult {
    private final int state;
    private final HmsScan[] hmsScans;

    public HmsScanResult(int state, HmsScan[] hmsScans) {
        this.state = state;
        this.hmsScans = hmsScans;
    }

    public int getState() {
        return state;
    }

    public HmsScan[] getHmsScans() {
        return hmsScans;
    }
}
