/*
 * Static native byte-array transforms that may return null, usable once the player libraries load.
 */
package com.dormelin.utils;

import androidx.annotation.Nullable;

import com.dormelin.soloader.MrSoLoader;

public class FenrofenBleUtil {

    static {
        MrSoLoader.load("mrplayer");
    }

    @Nullable
    public static native byte[] encrypt(byte[] bytes);

    @Nullable
    public static native byte[] decode(byte[] bytes);
}
