/*
 * Stand-in for the one Tencent LiteAV player class that the served LiteAVSDK_Professional 9.1 lacks:
 * keeps the flag the app sets. It grants no licence; TXLiveBase's licence check is unchanged.
 */
package com.tencent.rtmp;

public class TXPlayerGlobalSetting {
    private static boolean licenseFlexibleValid;

    public static void setLicenseFlexibleValid(boolean valid) {
        licenseFlexibleValid = valid;
    }
}
