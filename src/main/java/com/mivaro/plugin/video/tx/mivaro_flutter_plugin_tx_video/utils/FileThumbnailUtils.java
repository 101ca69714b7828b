/*
 * Saves a JPEG thumbnail next to a video file and reads the video's duration in milliseconds from
 * its metadata. extractedThumbnail asks the platform thumbnail API for a frame, falls back to the
 * retriever's own frame, then writes the bitmap beside the source. A missing file, no frame or a
 * write error comes back as the pair ("", -1).
 */
package com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.CancellationSignal;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;
import android.util.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileThumbnailUtils {

    private static final String TAG = "FileUtils";

    /**
     * Returns the thumbnail's absolute path and the duration, so the duration is dropped whenever
     * no thumbnail gets written.
     */
    public static Pair<String, Integer> extractedThumbnail(File file, int width, int height) {
        if (!file.exists() || file.length() == 0)
            return new Pair<>("", -1);
        Bitmap bitmap = null;
        MediaMetadataRetriever metadata = new MediaMetadataRetriever();
        metadata.setDataSource(file.getPath());
        String durationText = metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // A missing duration key becomes -1 instead of being parsed.
        int duration = durationText == null ? -1 : Integer.parseInt(durationText); //时长

        // From Q on, the File and Size overload throws on failure, so the catch falls back to
        // getFrameAtTime; the older path overload returns null, which is checked instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                bitmap = ThumbnailUtils.createVideoThumbnail(file, new Size(width, height), new CancellationSignal());
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = metadata.getFrameAtTime();
                Log.i(TAG, "extractedThumbnail: " + (bitmap == null));
            }
        } else {
            bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
            if (bitmap == null) {
                bitmap = metadata.getFrameAtTime();
            }
        }
        // The retriever is released only here, after both branches, because each fallback still
        // reads a frame from it.
        try {
            metadata.release();
        } catch (Exception e) {
            Log.e(TAG, "extractedThumbnail: ", e);
        }
        if (bitmap != null) {
            String newName = file.getName();
            // The check is greater than zero, so "clip.mp4" gives "clip.jpg" while ".hidden" keeps
            // its whole name and gives ".hidden.jpg".
            int extSeparatorIndex = file.getName().lastIndexOf(".");
            if (extSeparatorIndex > 0) {
                newName = file.getName().substring(0, extSeparatorIndex);
            }
            File thumb = new File(file.getParentFile(), newName + ".jpg");
            // An earlier thumbnail with the same name is replaced.
            if (thumb.exists()) {
                thumb.delete();
            }
            try {
                thumb.createNewFile();
                FileOutputStream stream = new FileOutputStream(thumb);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                stream.flush();
                stream.close();
                return new Pair<>(thumb.getAbsolutePath(), duration);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new Pair<>("", -1);
    }

    /**
     * Only a missing or empty file gives -1 here.
     */
    public static int parseVideoDuration(File file) {
        if (!file.exists() || file.length() == 0)
            return -1;
        MediaMetadataRetriever metadata = new MediaMetadataRetriever();
        metadata.setDataSource(file.getPath());
        return Integer.parseInt(metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    }
}
