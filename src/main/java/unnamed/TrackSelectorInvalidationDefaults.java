/*
 * Default invalidation hook that ignores renderer capability changes; the listener and renderer
 * are not touched.
 */
package unnamed;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.trackselection.TrackSelector;

public final class TrackSelectorInvalidationDefaults {
    public static void onRendererCapabilitiesChanged(TrackSelector.InvalidationListener invalidationListener, Renderer renderer) {
    }
}
