package android.dreame.module.rn.util;

import java.io.File;

/** Deleting folders of cached plug-in data. */
public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes the folder at {@code path} with everything in it. */
    public static boolean deleteDirectory(String path) {
        return delete(new File(path));
    }

    /** Deletes what {@code dir} holds; the folder itself too when {@code deleteSelf}. */
    public static boolean clearDirectory(File dir, boolean deleteSelf) {
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= delete(child);
            }
        }
        if (deleteSelf) {
            // A folder that is already gone counts as deleted.
            ok &= dir.delete() || !dir.exists();
        }
        return ok;
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            // File.delete cannot remove a non-empty folder, so it is emptied first; its result is
            // ignored because the delete below reports the outcome.
            clearDirectory(file, false);
        }
        return file.delete() || !file.exists();
    }
}
