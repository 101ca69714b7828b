package com.fenrofen.sdk.utils;

/** Bit helpers for the capability flags. */
public class IntegerUtil {

    /** Bit number bit (0 = lowest) of value, as 0 or 1. */
    public static int getIntegerBitValue(int value, int bit) {
        // Example: value 6 (binary 110) gives 1 for bit 1 and 0 for bit 0.
        return (value >> bit) & 1;
    }
}
