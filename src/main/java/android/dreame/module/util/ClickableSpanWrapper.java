package android.dreame.module.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A clickable span that hands clicks and drawing to the span it wraps. The wrapped span is
 * usually an anonymous class holding its screen; {@link #release()} drops it when the screen is
 * destroyed, so a text that outlives the screen no longer keeps it in memory.
 */
public class ClickableSpanWrapper extends ClickableSpan {

    private ClickableSpan span;

    public ClickableSpanWrapper(ClickableSpan span) {
        this.span = span;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // After release, clicks are ignored.
        if (span != null) {
            span.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        if (span != null) {
            span.updateDrawState(ds);
        } else {
            // After release, ClickableSpan's own styling applies: link colour and underline.
            super.updateDrawState(ds);
        }
    }

    /** Forgets the wrapped span; later clicks do nothing. */
    public void release() {
        span = null;
    }
}
