package com.dormelin.ppsplayer;

import java.util.TimeZone;

/** What CameraPlayer knows of the device it connects to. */
public class InternalCameraInfo {
    /**
     * The device's time zone; it stays null until something sets it.
     */
    public TimeZone timeZone;
}
