/*
 * Stand-in for the Flutter embedding (io.flutter, not served here): only the members the app calls.
 */
package io.flutter.plugin.common;

/**
 * Carries method calls between the platform side (the app's handlers, set through
 * MethodChannel.setMethodCallHandler) and the Dart side (handlers that the Dart side stand-in sets
 * through setDartHandler), routed by channel name. Replies come back through the Result.
 */
public interface BinaryMessenger {

    /** Platform side: the handler that receives the Dart side's calls on this channel. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Dart side: the handler that receives the platform side's calls on this channel. */
    void setDartHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** A call from the platform side to the Dart side. */
    void sendToDart(String channel, MethodCall call, MethodChannel.Result result);

    /** A call from the Dart side to the platform side. */
    void sendToPlatform(String channel, MethodCall call, MethodChannel.Result result);
}
