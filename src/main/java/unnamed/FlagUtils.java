/*
 * Bitwise helpers that OR flag values together and mask out fixed bit groups.
 */
package unnamed;

import android.annotation.SuppressLint;

public final class FlagUtils {
    @SuppressLint({"WrongConstant"})
    public static int combineAllFlags(int i, int i2, int i3, int i4, int i5) {
        return i | i2 | i3 | i4 | i5;
    }

    public static int createFlags(int i) {
        return combineFlags(i, 0, 0);
    }

    public static int combineFlags(int i, int i2, int i3) {
        // Always adds bit 128, so createFlags(4) gives 4 | 0 | 0 | 0 | 128 = 132.
        return combineAllFlags(i, i2, i3, 0, 128);
    }

    @SuppressLint({"WrongConstant"})
    public static int getFlagsMask7(int i) {
        // Keeps the low three bits, e.g. 141 & 7 = 5.
        return i & 7;
    }

    @SuppressLint({"WrongConstant"})
    public static int getFlagsMask20(int i) {
        return i & 32;
    }

    @SuppressLint({"WrongConstant"})
    public static int getFlagsMask40(int i) {
        return i & 64;
    }

    @SuppressLint({"WrongConstant"})
    public static int getFlagsMask180(int i) {
        // 0x180 covers bits 128 and 256, so any value built by combineFlags yields at least 128
        // here.
        return i & 0x180;
    }

    @SuppressLint({"WrongConstant"})
    public static int getFlagsMask18(int i) {
        return i & 24;
    }
}
