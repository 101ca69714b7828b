/*
 * Loads a pixel array for each of twelve characters (digits, colon and dash) from raw resources
 * named by character code. The loading runs on a background thread started by the first
 * getTimePicData call. Later calls return null until the load finishes, then cache and return the
 * map keyed by character code, or an empty map if loading threw. loadSource also records the size,
 * aspect ratio and bitmap config of the first accepted image in the shared DataInfo, and compares
 * later images against it.
 */
package com.dormelin.ppsplayer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.dormelin.DeviceSdkContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TimeResourceLoader {
    private static final String TAG = "TimeResourceLoader";
    /**
     * Null until the load has finished; once set it is returned on every later call, including the
     * empty map after a failed load.
     */
    private static Map<Integer, int[]> timePicData;
    /**
     * Set at most once. A missing SDK context leaves it null, so a later call tries again to start
     * the load.
     */
    private static Future<Map<Integer, int[]>> timePicDataLoadTask;
    public static final char[] SUPPORT_CHAR_ARRAY = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ':', '-'};
    /**
     * Written by loadSource on the loader thread; its fields are complete only once the load task
     * is done.
     */
    private static DataInfo info = new DataInfo();

    /**
     * 时间图片数据，若数据未加载完成，则返回空。
     */
    public synchronized static Map<Integer, int[]> getTimePicData() {
        if (timePicData != null) {
            return timePicData;
        }

        if (timePicDataLoadTask == null) {
            Context context = DeviceSdkContext.getInstance().getContext();

            if (context == null) {
                Log.e(TAG, "getTimePicData: ERROR. SDK NOT [init]");
                return null;
            }

            ExecutorService executor = Executors.newSingleThreadExecutor();
            timePicDataLoadTask = executor.submit(new Callable<Map<Integer, int[]>>() {
                @Override
                public HashMap<Integer, int[]> call() throws Exception {
                    return loadSource();
                }
            });
        }

        // Non-blocking: callers get null until the task is done, which is why the get below
        // returns at once.
        if (!timePicDataLoadTask.isDone()) {
            return null;
        }
        try {
            // An exception thrown inside loadSource arrives here as an ExecutionException, leaving
            // timePicData null so it becomes the empty map below.
            timePicData = timePicDataLoadTask.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        if (timePicData == null) {
            timePicData = Collections.emptyMap();
        }

        return timePicData;
    }

    private static Bitmap loadBitmap(Context context, char d) {
        Resources res = context.getResources();
        // The resource name is "char_" plus the character's numeric code; for example '0' looks up
        // char_48 and ':' looks up char_58.
        int id = res.getIdentifier("char_" + (int) d, "raw", context.getPackageName());
        if (id == 0) {
            Log.e(TAG, "loadSource: R.raw.char_" + (int) d + ". error");
        }
        try {
            return BitmapFactory.decodeResource(res, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static HashMap<Integer, int[]> loadSource() {
        Context context = DeviceSdkContext.getInstance().getContext();
        if (context == null) {
            return null;
        }

        HashMap<Integer, int[]> data = new HashMap<>();
        for (char d : SUPPORT_CHAR_ARRAY) {
            Bitmap bitmap = loadBitmap(context, d);
            // A character whose image cannot be decoded is simply absent from the returned map.
            if (bitmap == null) {
                continue;
            }

            Bitmap.Config config = bitmap.getConfig();
            //图片格式要一致
            if (info.timePicConfig != null && config != info.timePicConfig) {
                Log.e(TAG, "loadSource: config change. format:" + info.timePicConfig + ">>" + config + ". ignore pic-[" + d + "]");
                continue;
            }

            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // An image is skipped only when both its width and its height differ from the first
            // accepted one. Example: after 20x32, an image of 20x30 is still kept.
            if (info.w != -1 && info.w != w && info.h != -1 && info.h != h) {
                Log.e(TAG, "loadSource: config change. w:" + info.w + ">>" + w + ". h:" + info.h + ">>" + h + ". ignore pic-[" + d + "]");
                continue;
            }

            // Any config other than ARGB_8888 aborts the whole load with an exception, so
            // getTimePicData ends with an empty map.
            if (config != Bitmap.Config.ARGB_8888) {
                bitmap.recycle();
                throw new IllegalArgumentException("format not support! " + config);
            }

            int[] pixel;
            try {
                // Pixels are stored row by row with stride w, so the pixel at (x, y) is at index y
                // * w + x.
                pixel = new int[w * h];
                bitmap.getPixels(pixel, 0, w, 0, 0, w, h);
                data.put((int) d, pixel);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bitmap.recycle();

            //标记通用值
            if (info.timePicOneAspectRatio == 0) {
                // Ratio of the first accepted image, for example 24x32 gives 0.75.
                info.timePicOneAspectRatio = w * 1.0f / h;
            }

            if (info.timePicConfig == null) {
                info.timePicConfig = config;
            }

            if (info.w == -1) {
                info.w = w;
                info.h = h;
            }
        }

        return data;
    }

    public static DataInfo getDataInfo() {
        return info;
    }

    public static class DataInfo {
        //通用图片的宽高
        public int w = -1, h = -1;
        //通用的图片宽高比
        public float timePicOneAspectRatio;
        //通用的图片的格式
        public Bitmap.Config timePicConfig;
    }
}
