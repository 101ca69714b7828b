/*
 * Computes MD5 digests of a string's UTF-8 bytes, or of a file's contents streamed in 8 KiB
 * chunks. Each 16-byte digest is rendered as 32 lower-case hex characters. Every call gets a fresh
 * MessageDigest from md5(), so calls share no state.
 */
package android.dreame.module.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as lower-case hex. */
public final class MD5Util {
    private MD5Util() {
    }

    public static String getMD5Str(String text) {
        MessageDigest digest = md5();
        return hex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String getFileMD5(File file) throws IOException {
        MessageDigest digest = md5();
        // Try-with-resources closes the stream even when a read fails, and the IOException still
        // reaches the caller.
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        return hex(digest.digest());
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked so callers need no catch for NoSuchAlgorithmException.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff reads the byte as unsigned, so the byte -1 prints as "ff".
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
