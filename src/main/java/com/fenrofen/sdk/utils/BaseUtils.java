package com.fenrofen.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 helpers (no line breaks). */
public class BaseUtils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static String getEncodedString(String text) {
        return encode(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String getDecodeString(String text) {
        return new String(decode(text), StandardCharsets.UTF_8);
    }

    public static boolean isNull(String text) {
        return text == null || text.trim().isEmpty() || "null".equals(text);
    }
}
