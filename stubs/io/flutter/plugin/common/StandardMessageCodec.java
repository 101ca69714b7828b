/*
 * Stand-in for the Flutter embedding (io.flutter, not served here): only the members the app calls.
 */
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
