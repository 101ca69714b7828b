/*
 * Builds a JPEG thumbnail for a video file and saves it beside the video. It returns the
 * thumbnail's absolute path paired with the video duration in milliseconds, read from the file's
 * metadata. On API 29 and later it first tries the platform thumbnail call at the requested width
 * and height; earlier versions ignore the size and ask for the mini thumbnail kind. Either way, a
 * frame taken from MediaMetadataRetriever is the fallback. A missing or empty input, no frame, or
 * a write error yields ("", -1).
 */
package com.mivaro.sdk.alify;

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

    public static Pair<String, Long> extractedThumbnail(File videoFile, int width, int height) {
        // A missing or zero-length file returns before the retriever is created.
        if (!videoFile.exists() || videoFile.length() == 0) {
            return new Pair<>("", -1L);
        }

        Bitmap thumbnail;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoFile.getPath());
        // Missing duration metadata gives -1; the thumbnail is still made.
        String durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        long duration = durationText == null ? -1 : Integer.parseInt(durationText);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                thumbnail = ThumbnailUtils.createVideoThumbnail(videoFile, new Size(width, height), new CancellationSignal());
            } catch (Exception ex) {
                ex.printStackTrace();
                thumbnail = mediaMetadataRetriever.getFrameAtTime();
                Log.i(TAG, "extractedThumbnail: " + (thumbnail == null));
            }
        } else {
            //api < 29
            thumbnail = ThumbnailUtils.createVideoThumbnail(videoFile.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
            if (thumbnail == null) {
                thumbnail = mediaMetadataRetriever.getFrameAtTime();
            }
        }

        try {
            // The retriever is released before the file is written. A failure here is only logged
            // and does not stop the save.
            mediaMetadataRetriever.release();
        } catch (Exception e) {
            Log.e(TAG, "extractedThumbnail: ", e);
        }

        if (thumbnail != null) {
            String name = videoFile.getName();
            // Only the last extension is stripped, so "a.b.mp4" gives "a.b.jpg". A name like
            // ".clip" has its dot at index 0, so it stays whole and becomes ".clip.jpg".
            int index = videoFile.getName().lastIndexOf(".");
            if (index > 0) {
                name = videoFile.getName().substring(0, index);
            }

            File thumbnailFile = new File(videoFile.getParentFile(), name + ".jpg");
            // An older thumbnail with the same name is replaced.
            if (thumbnailFile.exists()) {
                thumbnailFile.delete();
            }
            try {
                thumbnailFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(thumbnailFile);
                // Uses JPEG quality 80 on the 0 to 100 scale.
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
                fos.close();
                return new Pair<>(thumbnailFile.getAbsolutePath(), duration);
            } catch (IOException e) {
                // On a write failure the duration is discarded and the ("", -1) pair below is
                // returned.
                e.printStackTrace();
            }
        }
        return new Pair<>("", -1L);
    }
}
