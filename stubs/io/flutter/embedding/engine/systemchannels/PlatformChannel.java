/*
 * Stand-in for the Flutter embedding (io.flutter, not served here): only the members the app calls.
 */
package io.flutter.embedding.engine.systemchannels;

public class PlatformChannel {

    public interface PlatformMessageHandler {
    }
}
