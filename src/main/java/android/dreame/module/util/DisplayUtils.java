package android.dreame.module.util;

import android.content.Context;
import android.content.res.Resources;

/** Display sizes: dp to pixels, and the status bar's height. */
public class DisplayUtils {

    /** dp in pixels at the system display's density, rounded. */
    public static int dp2px(int dp) {
        // Uses the system display's density, not that of a context with an overridden
        // configuration; e.g. 3 dp at 2.75 is 8.25, which rounds to 8.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** dp in pixels at the context's display density, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The status bar's height in pixels, or 0 where the system gives none. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the name is unknown.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
