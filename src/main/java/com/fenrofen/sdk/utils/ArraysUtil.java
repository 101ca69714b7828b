/*
 * Concatenates byte arrays into one new array and joins two double arrays, treating null pieces as
 * empty.
 */
package com.fenrofen.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.util.List;

/** Joins arrays end to end. */
public class ArraysUtil {

    /**
     * Null parts are skipped, e.g. {1,2}, null, {3} gives {1,2,3}; the list itself must not be
     * null, and the result is a new array even for a single part.
     */
    public static byte[] concat(List<byte[]> parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) if (part != null) out.write(part, 0, part.length);
        return out.toByteArray();
    }

    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) if (part != null) out.write(part, 0, part.length);
        return out.toByteArray();
    }

    /** The two arrays end to end; a null array counts as empty. */
    public static double[] concat(double[] first, double[] second) {
        // Example: {1.0} and null give {1.0}; both null give an empty array, never null.
        double[] a = first == null ? new double[0] : first;
        double[] b = second == null ? new double[0] : second;
        double[] out = new double[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
