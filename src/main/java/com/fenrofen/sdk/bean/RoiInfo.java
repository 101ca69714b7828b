package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class RoiInfo {
    private int enable;
    /**
     * width, height and bitmap are all strings; parse width and height before using them as sizes.
     */
    private String width;
    private String height;
    private String bitmap;

    public int getEnable() {
        return enable;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getBitmap() {
        return bitmap;
    }
}
