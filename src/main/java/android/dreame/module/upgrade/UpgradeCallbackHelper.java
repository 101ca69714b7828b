/*
 * Static handlers that UpgradeListener implementations can delegate their unused callbacks to.
 * Each one only writes a debug line under the PluginLoader tag naming the stage, the listener and,
 * for a finished download, the file path.
 */
package android.dreame.module.upgrade;

import android.dreame.module.util.LogUtil;

/** The common handling of the install events a screen does not act on: they are logged. */
public final class UpgradeCallbackHelper {
    private static final String TAG = "PluginLoader";

    /**
     * No instances; every member is static.
     */
    private UpgradeCallbackHelper() {
    }

    public static void onStart(UpgradeListener listener, UpgradeType type) {
        LogUtil.d(TAG, "onStart: " + type + " " + listener);
    }

    public static void onDownloadStart(UpgradeListener listener, UpgradeType type) {
        LogUtil.d(TAG, "onDownloadStart: " + type + " " + listener);
    }

    /**
     * The path is the downloaded zip's absolute path, as UpgradeService passes it before
     * unpacking.
     */
    public static void onDownloadComplete(UpgradeListener listener, String path, UpgradeType type) {
        LogUtil.d(TAG, "onDownloadComplete: " + type + " " + path + " " + listener);
    }

    public static void onClear(UpgradeListener listener, UpgradeType type) {
        LogUtil.d(TAG, "onClear: " + type + " " + listener);
    }

    public static void onCancel(UpgradeListener listener, UpgradeType type) {
        LogUtil.d(TAG, "onCancel: " + type + " " + listener);
    }
}
