/*
 * Media3 track-selection hooks that ignore discontinuity, rebuffer and suppression events and
 * never ask to cancel a chunk load.
 */
package unnamed;

import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import java.util.List;

public final class ExoTrackSelectionMediaDefaults {
    public static long getLatestBitrateEstimate(ExoTrackSelection exoTrackSelection) {
        // Returns a fixed value, Integer.MIN_VALUE + 1 widened to long, without reading the
        // selection.
        return -2147483647L;
    }

    public static void onDiscontinuity(ExoTrackSelection exoTrackSelection) {
    }

    public static void onPlaybackSuppressed(ExoTrackSelection exoTrackSelection, boolean z) {
    }

    public static void onRebuffer(ExoTrackSelection exoTrackSelection) {
    }

    public static boolean shouldCancelChunkLoad(ExoTrackSelection exoTrackSelection, long j, Chunk chunk, List list) {
        return false;
    }
}
