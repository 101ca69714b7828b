/*
 * Static forwards from a Guava Hasher to its PrimitiveSink methods: each calls the same-named
 * method on the given hasher and returns its result typed as PrimitiveSink, so chained calls keep
 * writing into that hasher. CanIgnoreReturnValue lets callers drop the result, since the data is
 * already fed in. A null hasher fails with NullPointerException.
 */
package unnamed;

import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class HasherSinkBridge {

    @CanIgnoreReturnValue
    public static PrimitiveSink putBoolean(Hasher hasher, boolean z) {
        return hasher.putBoolean(z);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putByte(Hasher hasher, byte b) {
        return hasher.putByte(b);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putBytes(Hasher hasher, ByteBuffer byteBuffer) {
        // Guava reads from the buffer's position up to its limit, leaving the position at the
        // limit.
        return hasher.putBytes(byteBuffer);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putBytes(Hasher hasher, byte[] bArr) {
        return hasher.putBytes(bArr);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putBytes(Hasher hasher, byte[] bArr, int i, int i2) {
        // Feeds i2 bytes starting at index i; Guava throws IndexOutOfBoundsException when that
        // range falls outside the array.
        return hasher.putBytes(bArr, i, i2);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putChar(Hasher hasher, char c) {
        return hasher.putChar(c);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putDouble(Hasher hasher, double d) {
        return hasher.putDouble(d);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putFloat(Hasher hasher, float f) {
        return hasher.putFloat(f);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putInt(Hasher hasher, int i) {
        return hasher.putInt(i);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putLong(Hasher hasher, long j) {
        return hasher.putLong(j);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putShort(Hasher hasher, short s) {
        return hasher.putShort(s);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putString(Hasher hasher, CharSequence charSequence, Charset charset) {
        // Encodes the text with the charset first, so unlike putUnencodedChars the bytes fed
        // depend on the charset.
        return hasher.putString(charSequence, charset);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putUnencodedChars(Hasher hasher, CharSequence charSequence) {
        // Feeds each char as it is, with no charset step.
        return hasher.putUnencodedChars(charSequence);
    }
}
