/*
 * Stand-in for Huawei ScanKit (not served here): one decoded code, as ScanUtil (over ZXing) finds it.
 */
package com.huawei.hms.ml.scan;

import android.graphics.Rect;

public class HmsScan {
    private final String originalValue;
    private final double zoomValue;
    private final Rect borderRect;

    public HmsScan(String originalValue, double zoomValue, Rect borderRect) {
        this.originalValue = originalValue;
        this.zoomValue = zoomValue;
        this.borderRect = borderRect;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public double getZoomValue() {
        return zoomValue;
    }

    public Rect getBorderRect() {
        return borderRect;
    }
}
