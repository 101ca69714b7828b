package android.dreame.module.rn.bridge;

import android.dreame.module.LocalApplication;

import java.io.File;

/** Where plug-ins keep their cached files: one folder per device under the app's files. */
public final class FileModule {
    private FileModule() {
    }

    /**
     * Inside the app's private files folder. Each device's cache is rn_cache/<deviceId>.
     */
    public static String getPluginCachePath() {
        return new File(LocalApplication.getInstance().getFilesDir(), "rn_cache").getAbsolutePath();
    }

    /** The cache folder of one device's plug-in. */
    public static String getPluginCachePath(String deviceId) {
        // deviceId is used as the folder name exactly as given.
        return new File(getPluginCachePath(), deviceId).getAbsolutePath();
    }
}
