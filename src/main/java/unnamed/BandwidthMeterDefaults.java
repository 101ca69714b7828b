/*
 * Returns the fixed time-to-first-byte value Long.MIN_VALUE + 1 for any ExoPlayer 2 bandwidth
 * meter, null included.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class BandwidthMeterDefaults {
    public static long getTimeToFirstByteEstimateUs(BandwidthMeter bandwidthMeter) {
        return -9223372036854775807L;
    }
}
