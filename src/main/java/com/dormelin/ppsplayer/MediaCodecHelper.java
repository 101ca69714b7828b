package com.dormelin.ppsplayer;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;

/**
 * Decoder settings for live video: asks the chosen hardware decoder for low latency, through the
 * platform key and the vendor keys of the common chip makers.
 */
public class MediaCodecHelper {
    private static boolean initialized;
    private static String glRenderer;

    /** Notes the GL renderer once; it tells which GPU (and so which chip) the decoder runs on. */
    public static synchronized void initialize(Context context, String renderer) {
        // Only the first call counts. Later calls keep the first renderer.
        if (initialized) {
            return;
        }
        glRenderer = renderer;
        initialized = true;
    }

    /**
     * Sets the low-latency options for this decoder on the format; tryNumber 0 sets them all, each
     * later try drops the vendor keys. Returns true when a vendor key was set.
     */
    public static boolean setDecoderLowLatencyOptions(MediaFormat format, MediaCodecInfo info, int tryNumber) {
        // KEY_LOW_LATENCY exists from API 30. It is set on every try, including the tries that
        // drop the vendor keys.
        if (Build.VERSION.SDK_INT >= 30) {
            format.setInteger(MediaFormat.KEY_LOW_LATENCY, 1);
        }
        // Tries after the first keep only the platform key and return false, so a format a decoder
        // refused is not sent again with the same vendor key.
        if (tryNumber > 0) {
            return false;
        }
        String name = info.getName().toLowerCase();
        // Without initialize the GPU check matches nothing, and only the codec name decides.
        String gpu = glRenderer == null ? "" : glRenderer.toLowerCase();
        // A matching GPU name selects this key even when the codec name has neither prefix.
        if (name.startsWith("omx.qcom.") || name.startsWith("c2.qti.") || gpu.contains("adreno")) {
            format.setInteger("vendor.qti-ext-dec-low-latency.enable", 1);
            return true;
        }
        if (name.startsWith("omx.exynos.") || name.startsWith("c2.exynos.")) {
            format.setInteger("vendor.rtc-ext-dec-low-latency.enable", 1);
            return true;
        }
        if (name.startsWith("omx.hisi.") || name.startsWith("c2.hisi.")) {
            // This vendor takes two keys, and both are set together.
            format.setInteger("vendor.hisi-ext-low-latency-video-dec.video-scene-for-low-latency-req", 1);
            format.setInteger("vendor.hisi-ext-low-latency-video-dec.video-scene-for-low-latency-rdy", -1);
            return true;
        }
        return false;
    }
}
