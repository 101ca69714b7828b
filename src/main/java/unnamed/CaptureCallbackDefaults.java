/*
 * No-op handlers for each capture-callback event: start, progress, completion, failure, and
 * sequence completion or abort. Each ignores all its arguments, so calling them in any order or
 * repeatedly has no effect.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.SessionProcessor;

import java.util.Map;

public final class CaptureCallbackDefaults {
    /**
     * The metadata map is neither read nor stored, so its contents and mutability do not matter
     * here.
     */
    public static void onCaptureStarted(SessionProcessor.CaptureCallback captureCallback, long j, int i, @NonNull Map map) {
    }

    public static void onCaptureFailed(SessionProcessor.CaptureCallback captureCallback, int i) {
    }

    public static void onCaptureSequenceCompleted(SessionProcessor.CaptureCallback captureCallback, int i) {
    }

    public static void onCaptureSequenceAborted(SessionProcessor.CaptureCallback captureCallback, int i) {
    }

    public static void onCaptureCompleted(SessionProcessor.CaptureCallback captureCallback, int i) {
    }

    public static void onCaptureProgressed(SessionProcessor.CaptureCallback captureCallback, int i, long j) {
    }
}
