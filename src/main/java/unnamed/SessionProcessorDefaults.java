/*
 * Session processor defaults: starting a capture returns -1 without using the config or callback,
 * realtime latency comes back as null, and no camera operations are reported.
 */
package unnamed;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.RestrictedCameraControl;
import androidx.camera.core.impl.SessionProcessor;

import java.util.Collections;
import java.util.Set;

public final class SessionProcessorDefaults {
    public static int startCapture(SessionProcessor sessionProcessor, @NonNull Config config, @NonNull SessionProcessor.CaptureCallback captureCallback) {
        return -1;
    }

    @Nullable
    public static Pair getRealtimeCaptureLatency(SessionProcessor sessionProcessor) {
        return null;
    }

    @NonNull
    @RestrictedCameraControl.CameraOperation
    public static Set getSupportedCameraOperations(SessionProcessor sessionProcessor) {
        // Collections.emptySet is immutable, so a caller adding to it gets
        // UnsupportedOperationException.
        return Collections.emptySet();
    }
}
