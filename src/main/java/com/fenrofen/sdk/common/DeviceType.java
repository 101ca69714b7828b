/*
 * Assigns int codes to device kinds, in a low block of small numbers and a second block from 101
 * to 106. One helper treats two of the codes as 4G cameras. The fields are public static final, so
 * they are compile-time constants that callers can use directly as switch labels.
 */
package com.fenrofen.sdk.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DeviceType {
    public static final int NVR = 1;
    public static final int IPC = 2;
    public static final int BABY_MONITOR = 3;
    public static final int DOORBELL = 4;
    public static final int BATTERY_CAMERA = 5;
    public static final int VOICEBELL = 6;
    public static final int CAMERA_4G = 7;
    public static final int FLIGHT_CAMERA = 8;
    public static final int CHIME = 9;
    public static final int JINGLE4 = 12;
    public static final int JINGLE5 = 13;
    public static final int WIFI_RECEPTACLE = 14;
    /**
     * Holds the same value 14 as WIFI_RECEPTACLE, so a comparison against either name matches
     * both, and the two cannot appear as separate case labels in one switch.
     */
    public static final int NVR_NEUTRAL_ADD_DEVICE = 14;
    public static final int NVR_NEUTRAL = 11;
    public static final int PICTURE_DOOR_BELL = 15;
    public static final int HUNTING_CAMERA = 16;
    public static final int BASE = 17;
    public static final int CELLULAR_4G = 18;
    public static final int LOCATOR = 19;

    public static final int BABY_IPC = 101;
    public static final int NVR_CHANNEL = 102;
    public static final int PET_CAMERA = 103;
    public static final int WIRE_POE_IPC = 104;
    public static final int BULB_IPC = 105;
    public static final int PAIR_VIDEO = 106;

    /**
     * True only for CAMERA_4G (7) and CELLULAR_4G (18): is4GCamera(18) gives true and
     * is4GCamera(5) gives false.
     */
    public static boolean is4GCamera(int type) {
        return CAMERA_4G == type || CELLULAR_4G == type;
    }

    /**
     * This memberless annotation has SOURCE retention, so the compiler discards it and it never
     * appears in class files or to reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Device {

    }
}
