package com.fenrofen.sdk.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** HMAC-SHA1 of a text with a key. */
public class HmacshaUtil {

    /** The MAC bytes as chars of ISO-8859-1 (one char a byte); BaseUtils.encode(String) Base64s them. */
    public static String HmacSHA1Encrypt(String text, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        // Key and text are read as UTF-8; the 20-byte MAC becomes 20 chars.
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return new String(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.ISO_8859_1);
    }
}
