/*
 * Stand-in for the Xiaohongshu share SDK (a vendor library, not served here); the Xiaohongshu app is not on this host, so it reports the app as not installed and shares nothing.
 */
package com.xingin.xhssharesdk;

import android.content.Context;

public class XhsShareSdkTools {
    public static boolean isXhsInstalled(Context context) {
        return false;
    }

    /** No Xiaohongshu app is installed, so there is no package to name. */
    public static String getXhsPackageName() {
        return "";
    }
}
