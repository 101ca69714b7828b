/*
 * Stand-in for the Flutter embedding (io.flutter, not served here): only the members the app calls.
 */
package io.flutter.plugin.common;

/** The codec a platform view factory is built with (no call encodes through it here). */
public interface MessageCodec<T> {
}
