/*
 * Reverses a gzip-then-Base64 encoding: the text is Base64-decoded, inflated through
 * GZIPInputStream in 4 KB chunks, and the bytes are read back as UTF-8.
 */
package com.fenrofen.sdk.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/** Unpacks gzip text sent Base64-encoded. */
public class StringCompressUtils {

    public static String gunzip(String compressed) throws IOException {
        // Null and empty input are returned unchanged, with no decoding attempted.
        if (compressed == null || compressed.isEmpty()) return compressed;
        // Input that is not gzip data makes the stream throw IOException to the caller;
        // try-with-resources closes it either way.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(compressed, Base64.DEFAULT)))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
