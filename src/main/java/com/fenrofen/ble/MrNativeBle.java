package com.fenrofen.ble;

import com.dormelin.soloader.MrSoLoader;

/**
 * The native BLE protocol (library "mrble"): parses the advertised data, keeps an encrypted session
 * per connection made from the device token, and packs and unpacks app packets in it. Negative
 * returns are errors.
 */
public class MrNativeBle {

    static {
        MrSoLoader.load("mrble");
    }

    public static native int parseAd(MrNativeBleAd out, byte[] data, int len);

    /**
     * The returned handle goes to the other calls, and each session ends with destroySession.
     */
    public static native int createSession(String token);

    public static native void destroySession(int session);

    public static native int createAppData(int session, int cmd, String params, MrNativeBlePacket out);

    /**
     * len is the number of bytes of data to read.
     */
    public static native int parseAppPacket(int session, MrNativeBlePacket out, byte[] data, int len);

    public static native String getOfflineDeviceToken(String sn);
}
