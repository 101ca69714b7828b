package android.dreame.module.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers: asset text and renaming in place.
 */
public class FileUtils {

    /**
     * Reads a whole file from the app's assets as UTF-8 text.
     */
    public static String readFile(Context context, String fileName) throws IOException {
        try (InputStream in = context.getAssets().open(fileName);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // All the bytes are collected before one decode, so a multi-byte character split
            // across reads stays whole.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /**
     * Renames a file within its folder; returns the renamed file, or the file unchanged when the
     * rename fails.
     */
    public static File rename(File file, String newName) {
        // A file without a parent is renamed relative to the working directory.
        File target = new File(file.getParentFile(), newName);
        // renameTo reports failure by returning false, not by throwing.
        return file.renameTo(target) ? target : file;
    }
}
