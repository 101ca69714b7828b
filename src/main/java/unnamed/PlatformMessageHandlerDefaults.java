/*
 * Lets a platform message handler ignore back-handling changes; the flag is dropped.
 */
package unnamed;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public final class PlatformMessageHandlerDefaults {
    public static void setFrameworkHandlesBack(PlatformChannel.PlatformMessageHandler platformMessageHandler, boolean z) {
    }
}
