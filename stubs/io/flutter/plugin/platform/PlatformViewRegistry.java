/*
 * Stand-in for the Flutter embedding (io.flutter, not served here): only the members the app calls.
 */
package io.flutter.plugin.platform;

/** The native view types the Dart side may embed, by view type name. */
public interface PlatformViewRegistry {
    /** False when the name is taken already. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
