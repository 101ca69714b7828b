/*
 * Lets an ExoPlayer 2 renderer ignore speed changes: setPlaybackSpeed does nothing and never
 * throws despite its declared exception.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Renderer;

public final class ExoRendererDefaults {
    public static void setPlaybackSpeed(Renderer renderer, float f, float f2) throws ExoPlaybackException {
    }
}
