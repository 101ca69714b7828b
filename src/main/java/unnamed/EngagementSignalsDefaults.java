/*
 * No-op engagement-signal handlers for session end, vertical scrolling and greatest scroll
 * percentage; each ignores its callback, flag or percentage, and bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.browser.customtabs.EngagementSignalsCallback;

public final class EngagementSignalsDefaults {
    public static void onSessionEnded(EngagementSignalsCallback engagementSignalsCallback, boolean z, @NonNull Bundle bundle) {
    }

    public static void onVerticalScrollEvent(EngagementSignalsCallback engagementSignalsCallback, boolean z, @NonNull Bundle bundle) {
    }

    /**
     * IntRange 1 to 100 is a lint hint only; values outside it still reach this body and are
     * ignored like any other.
     */
    public static void onGreatestScrollPercentageIncreased(EngagementSignalsCallback engagementSignalsCallback, @IntRange(from = 1, to = 100) int i, @NonNull Bundle bundle) {
    }
}
