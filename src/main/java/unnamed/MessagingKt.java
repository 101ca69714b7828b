/*
 * Java static entry point that forwards a messaging delegate, null included, to
 * Messaging.Companion.setDelegate.
 */
package unnamed;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.Nullable;

import zendesk.android.messaging.Messaging;
import zendesk.android.messaging.MessagingDelegate;

public final class MessagingKt {
    static {
        // Reading the Companion forces Messaging class initialization when this class loads.
        Messaging.Companion companion = Messaging.Companion;
    }

    @JvmStatic
    public static void setMessagingDelegate(@Nullable MessagingDelegate messagingDelegate) {
        Messaging.Companion.setDelegate(messagingDelegate);
    }
}
