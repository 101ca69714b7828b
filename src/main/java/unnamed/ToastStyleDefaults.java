/*
 * Default toast placement for any style: gravity 17, zero x and y offsets, and zero horizontal and
 * vertical margins; the style argument is never read.
 */
package unnamed;

import android.view.View;

import com.hjq.toast.config.IToastStyle;

public final class ToastStyleDefaults<V extends View> {
    public static int getGravity(IToastStyle style) {
        return 17;
    }

    public static int getXOffset(IToastStyle style) {
        return 0;
    }

    public static int getYOffset(IToastStyle style) {
        return 0;
    }

    public static float getHorizontalMargin(IToastStyle style) {
        return 0.0f;
    }

    public static float getVerticalMargin(IToastStyle style) {
        return 0.0f;
    }
}
