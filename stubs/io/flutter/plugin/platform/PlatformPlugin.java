/*
 * Stand-in for the Flutter embedding (io.flutter, not served here): only the members the app calls.
 */
package io.flutter.plugin.platform;

public class PlatformPlugin {

    public interface PlatformPluginDelegate {
    }
}
