/*
 * Encrypts text to Base64 and decrypts raw bytes with AES in CBC mode with PKCS5 padding; both
 * paths turn any failure into a logged error and a null result.
 */
package com.fenrofen.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/CBC/PKCS5 with a text key and iv; cipher text travels as Base64. */
public class AesHelper {

    /**
     * The key must have an AES length (16, 24 or 32 bytes) and the iv 16 bytes in UTF-8, or init
     * throws; that, like a null argument, is caught and gives null.
     */
    public static String encrypt(String text, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.e("AesHelper", e.getMessage());
            return null;
        }
    }

    /** Decrypts data with key, using the key's first 16 bytes as iv. */
    public static byte[] decrypt(String key, byte[] data) {
        // data must not be null: its length is read here, outside any try, so a null throws
        // instead of giving null.
        return decrypt(key, data, 0, data.length);
    }

    public static byte[] decrypt(String key, byte[] data, int offset, int length) {
        try {
            byte[] k = key.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The iv is the key's first 16 bytes, so a key shorter than 16 bytes makes
            // IvParameterSpec throw and the call returns null; offset and length select the slice
            // of data that is decrypted.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k, 0, 16));
            return cipher.doFinal(data, offset, length);
        } catch (Exception e) {
            Logger.e("AesHelper", e.getMessage());
            return null;
        }
    }
}
