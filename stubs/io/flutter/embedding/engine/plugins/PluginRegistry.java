/*
 * Stand-in for the Flutter embedding (io.flutter, not served here): only the members the app calls.
 */
package io.flutter.embedding.engine.plugins;

/** An engine's plug-ins: adding one attaches it to the engine. */
public interface PluginRegistry {
    void add(FlutterPlugin plugin);

    /** The added plug-in of that class, or null. */
    FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass);
}
