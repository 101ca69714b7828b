/*
 * No-op lifecycle hooks for a platform view: attach, detach, and input-connection lock and unlock
 * each ignore their arguments.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import io.flutter.plugin.platform.PlatformView;

public final class PlatformViewDefaults {
    /**
     * SuppressLint NewApi only silences lint API-level checks; the empty body has no runtime
     * effect.
     */
    @SuppressLint("NewApi")
    public static void onFlutterViewAttached(PlatformView platformView, @NonNull View view) {
    }

    @SuppressLint("NewApi")
    public static void onInputConnectionLocked(PlatformView platformView) {
    }

    @SuppressLint("NewApi")
    public static void onInputConnectionUnlocked(PlatformView platformView) {
    }

    @SuppressLint("NewApi")
    public static void onFlutterViewDetached(PlatformView platformView) {
    }
}
