/*
 * Media3 renderer defaults in which enable, disable and speed changes do nothing.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.Renderer;

public final class MediaRendererDefaults {
    public static long getDurationToProgressUs(Renderer renderer, long j, long j2) {
        // Returns 10000 for any pair of positions, without reading the renderer.
        return 10000L;
    }

    public static void onDisabled(Renderer renderer) {
    }

    public static void onEnabled(Renderer renderer) {
    }

    public static void setPlaybackSpeed(Renderer renderer, float f, float f2) throws ExoPlaybackException {
    }
}
