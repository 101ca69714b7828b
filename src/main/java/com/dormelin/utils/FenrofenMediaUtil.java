package com.dormelin.utils;

import com.dormelin.soloader.MrSoLoader;

/**
 * Decrypts an encrypted alarm picture in place with the device key; it returns 0 on success.
 */
public class FenrofenMediaUtil {

    static {
        MrSoLoader.load("mrplayer");
    }

    /**
     * data is overwritten in place. Use it only when the return value is 0.
     */
    public static native int decodePic(String name, String key, byte[] data);
}
