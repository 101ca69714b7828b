package android.dreame.module.rn.load;

import android.dreame.module.rn.bridge.FileModule;
import android.dreame.module.rn.util.FileUtils;

import java.io.File;

/** The plug-ins' cached files (see {@link FileModule}); the installed bundles stay. */
public final class RnCacheManager {
    private RnCacheManager() {
    }

    /**
     * Covers every device's folder under the plug-in cache folder.
     */
    public static void clearAllCache() {
        FileUtils.clearDirectory(new File(FileModule.getPluginCachePath()), false);
    }

    /** Clears what the plug-in of one device has cached. */
    public static void clearCache(String deviceId) {
        // Only this device's folder goes. The other devices' caches stay.
        FileUtils.deleteDirectory(FileModule.getPluginCachePath(deviceId));
    }
}
