/*
 * Fixed defaults for a CMCD request config; none of them reads the config.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.CmcdConfiguration;

import com.google.common.collect.ImmutableListMultimap;

public final class CmcdRequestConfigDefaults {
    /**
     * Hands back an empty immutable multimap, so no custom entries are added.
     */
    public static ImmutableListMultimap getCustomData(CmcdConfiguration.RequestConfig requestConfig) {
        return ImmutableListMultimap.of();
    }

    public static int getDefaultIntValue(CmcdConfiguration.RequestConfig requestConfig, int i) {
        // Returns Integer.MIN_VALUE + 1 whatever int is passed.
        return -2147483647;
    }

    public static boolean shouldIncludeKey(CmcdConfiguration.RequestConfig requestConfig, String str) {
        // Accepts every key, null included.
        return true;
    }
}
