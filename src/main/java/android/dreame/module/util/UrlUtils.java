package android.dreame.module.util;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.Locale;

/** Files and their addresses: a path's MIME type, a shareable content uri, folder sizes. */
public class UrlUtils {

    /**
     * The MIME type of a path or url from its extension ("video/mp4" for ".../a.mp4?x=1"), or ""
     * when the extension is unknown.
     */
    public static String getMimeType(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        // The query and fragment are cut off first, so "a.mp4?x=1#t" is read as "a.mp4".
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int dot = path.lastIndexOf('.');
        // A dot that appears only in a folder name, as in "/v1.2/file", is not an extension.
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        // Lower-cased, so "MP4" and "mp4" give the same answer.
        String extension = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mime == null) {
            // Java's own table is tried when Android's has no entry.
            mime = URLConnection.guessContentTypeFromName("f." + extension);
        }
        return mime == null ? "" : mime;
    }

    /** A content uri for the file through the app's file provider ({@code <package>.fileprovider}). */
    public static Uri getUriForFile(Context context, File file) {
        // FileProvider throws for a file outside the provider's configured paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** The total size in bytes of the files under the path; 0 when it does not exist. */
    public static long getFolderSize(String path) {
        return path == null ? 0 : sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        // isFile() is false for a missing path, and listFiles() then returns null, so the count is
        // 0.
        if (file.isFile()) {
            return file.length();
        }
        File[] children = file.listFiles();
        long size = 0;
        if (children != null) {
            for (File child : children) {
                // Recurses into each subfolder.
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** A byte count for display: "512 B", "1.5 KB", "4 MB", "1.02 GB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        // Example: 1536 bytes gives 1.5 KB, and 1048576 gives 1 MB.
        double value = size / 1024.0;
        int unit = 0;
        // TB is the last unit, so larger sizes stay in TB, e.g. "2048 TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // At most two decimals, trailing zeros dropped: 1.0 shows "1", and 1.016 shows "1.02". The
        // decimal separator follows the default locale.
        return new DecimalFormat("0.##").format(value) + " " + units[unit];
    }
}
