package android.dreame.module.util;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Window chrome for full-screen dialogs and screens: navigation bar and status bar. */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** Hides the navigation bar; it comes back for a moment on a swipe from the edge. */
    public static void hideNavigation(View decorView) {
        // ORed onto the current flags, so earlier settings stay.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Lets the content run under the status bar (the screen puts its own spacer there). */
    public static void applyImmersive(View decorView) {
        // STABLE keeps the insets the same whether or not the bars show, so the layout does not
        // jump.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Colours the status bar. {@code translucent} lays the content under a transparent bar instead;
     * {@code darkIcons} draws the bar's icons dark for a light background.
     */
    public static void setStatusBar(Window window, boolean translucent, boolean darkIcons, int color) {
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Without this flag the window does not draw the bar's background, and the colour set
        // below would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (translucent) {
            // The content reaches under the bar, which is made transparent so the content shows
            // through.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor(color);
        }
        if (darkIcons) {
            // Dark icons are meant for a light bar colour.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Cleared explicitly, because the flags were read from the view and may still hold it
            // from an earlier call.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
