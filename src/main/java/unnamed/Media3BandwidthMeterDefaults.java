/*
 * Returns the fixed time-to-first-byte value Long.MIN_VALUE + 1 for any Media3 bandwidth meter,
 * null included.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.BandwidthMeter;

public final class Media3BandwidthMeterDefaults {
    public static long getTimeToFirstByteEstimateUs(BandwidthMeter bandwidthMeter) {
        return -9223372036854775807L;
    }
}
