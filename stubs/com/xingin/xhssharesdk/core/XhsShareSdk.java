/*
 * Stand-in for the Xiaohongshu share SDK (a vendor library, not served here); the Xiaohongshu app is not on this host, so it reports the app as not installed and shares nothing.
 */
package com.xingin.xhssharesdk.core;

import android.content.Context;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

public class XhsShareSdk {
    private static String appKey;

    public static void registerApp(Context context, String key, XhsShareGlobalConfig config, XhsShareRegisterCallback callback) {
        appKey = key;
        callback.onSuccess();
    }

    /** The Xiaohongshu app is absent, so the note goes nowhere; false tells it was not handed on. */
    public static boolean shareNote(Context context, XhsNote note) {
        return false;
    }
}
