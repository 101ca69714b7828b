package android.dreame.module.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/** The screens' status-bar calls, done by {@link WindowUtils}. */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** A white status bar with dark icons, for the screens on a white background. */
    public static void init(Activity activity) {
        // Not translucent, dark icons, white bar.
        WindowUtils.setStatusBar(activity.getWindow(), false, true, Color.WHITE);
    }

    public static void applyImmersive(View decorView) {
        // Sets only the layout flags. The bar's colour is left as it is.
        WindowUtils.applyImmersive(decorView);
    }

    /**
     * Arguments as in WindowUtils.setStatusBar.
     */
    public static void setStatusBar(Activity activity, boolean translucent, boolean darkIcons, int color) {
        WindowUtils.setStatusBar(activity.getWindow(), translucent, darkIcons, color);
    }
}
