/*
 * Copies a finished file into the shared media collection through the ContentResolver. It inserts
 * a row with IS_PENDING set to 1, streams the bytes into that row, and only then clears IS_PENDING
 * so the item appears. If the copy fails, the half-written row is deleted and the IOException is
 * passed on.
 */
package android.dreame.module.rn.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a saved picture or video into the phone's gallery (Pictures/ or Movies/, a sub-folder). */
public final class MediaStoreUtil {
    private MediaStoreUtil() {
    }

    public static Uri insertImage(Context context, String filePath, String folder, String displayName) throws IOException {
        // For folder "Camera" the item lands under "Pictures/Camera" as image/jpeg; insertVideo
        // does the same under Movies as video/mp4.
        return insert(context, filePath, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Environment.DIRECTORY_PICTURES + "/" + folder, displayName, "image/jpeg");
    }

    public static Uri insertVideo(Context context, String filePath, String folder, String displayName) throws IOException {
        return insert(context, filePath, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                Environment.DIRECTORY_MOVIES + "/" + folder, displayName, "video/mp4");
    }

    private static Uri insert(Context context, String filePath, Uri collection, String relativePath,
                              String displayName, String mimeType) throws IOException {
        File source = new File(filePath);
        // Checking first means a missing source never leaves an empty row in the gallery.
        if (!source.isFile()) {
            throw new IOException("no file " + filePath);
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        // While pending, the row stays private to this app, so no gallery shows a partly copied
        // file.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri uri = resolver.insert(collection, values);
        if (uri == null) {
            throw new IOException("the gallery refused " + displayName);
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = resolver.openOutputStream(uri)) {
            // A null stream is thrown inside the try so that the catch below removes the inserted
            // row too.
            if (out == null) {
                throw new IOException("cannot write " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            resolver.delete(uri, null, null);
            throw e;
        }
        // Both streams are closed by now, so the data is complete before the row is published;
        // only IS_PENDING is sent again.
        values.clear();
        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
        return uri;
    }
}
