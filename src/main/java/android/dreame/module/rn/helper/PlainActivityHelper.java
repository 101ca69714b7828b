package android.dreame.module.rn.helper;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * The activity that hosts the plug-in screen, known before its React context exists, so the React
 * instance is made for it (see RnPluginHelper).
 */
public final class PlainActivityHelper {
    /**
     * Held weakly so a destroyed activity can still be collected. getActivity() returns null then,
     * and before any attach.
     */
    private static WeakReference<Activity> current = new WeakReference<>(null);

    private PlainActivityHelper() {
    }

    public static void attach(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Nullable
    public static Activity getActivity() {
        return current.get();
    }
}
