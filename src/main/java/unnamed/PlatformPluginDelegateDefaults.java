/*
 * Lets a platform plugin delegate ignore back-handling changes; the flag is dropped.
 */
package unnamed;

import io.flutter.plugin.platform.PlatformPlugin;

public final class PlatformPluginDelegateDefaults {
    public static void setFrameworkHandlesBack(PlatformPlugin.PlatformPluginDelegate platformPluginDelegate, boolean z) {
    }
}
