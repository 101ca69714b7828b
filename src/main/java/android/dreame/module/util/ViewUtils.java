package android.dreame.module.util;

import android.graphics.Paint;
import android.widget.TextView;

/** Styling of the account screens' text links. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Underlines the text view's text, as the screens show a link. */
    public static void setUnderline(TextView view) {
        // ORs the flag in, keeping the paint's other flags.
        view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
