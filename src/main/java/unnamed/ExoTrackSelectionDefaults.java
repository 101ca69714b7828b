/*
 * Default ExoPlayer 2 track-selection hooks in which enable, disable and playback suppression do
 * nothing.
 */
package unnamed;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.List;

public final class ExoTrackSelectionDefaults {
    public static void onDisable(ExoTrackSelection exoTrackSelection) {
    }

    public static void onEnable(ExoTrackSelection exoTrackSelection) {
    }

    public static void onPlaybackSuppressed(ExoTrackSelection exoTrackSelection, boolean z) {
    }

    /**
     * Returns false for any position, chunk and queue, so this default never asks for a chunk load
     * to be cancelled.
     */
    public static boolean shouldCancelChunkLoad(ExoTrackSelection exoTrackSelection, long j, Chunk chunk, List list) {
        return false;
    }
}
