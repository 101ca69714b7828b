/*
 * Stand-in for Huawei ScanKit (not served here): a camera frame (NV21) or a picture to decode.
 */
package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;
import android.graphics.YuvImage;

public class HmsScanFrame {
    private final YuvImage yuvImage;
    private final Bitmap bitmap;

    public HmsScanFrame(YuvImage yuvImage) {
        this.yuvImage = yuvImage;
        this.bitmap = null;
    }

    public HmsScanFrame(Bitmap bitmap) {
        this.yuvImage = null;
        this.bitmap = bitmap;
    }

    public YuvImage getYuvImage() {
        return yuvImage;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
