/*
 * Base64 helpers that never insert line breaks, plus UTF-8 text to and from Base64 and a
 * blank-or-"null" check.
 */
package com.fenrofen.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 helpers (no line breaks). */
public class BaseUtils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** Base64 of a string whose chars are bytes (ISO-8859-1), e.g. HmacshaUtil's result. */
    public static String encode(String bytes) {
        return encode(bytes.getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * Android's Base64.decode throws IllegalArgumentException on bad input, and nothing here
     * catches it.
     */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static String getEncodedString(String text) {
        return encode(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String getDecodeString(String text) {
        return new String(decode(text), StandardCharsets.UTF_8);
    }

    /**
     * Blank text or exactly "null" counts as null: "  " is null, but " null " is not, because the
     * comparison uses the untrimmed text.
     */
    public static boolean isNull(String text) {
        return text == null || text.trim().isEmpty() || "null".equals(text);
    }
}
