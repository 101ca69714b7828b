/*
 * Stand-in for the Flutter embedding (io.flutter, not served here): only the members the app calls.
 */
package io.flutter.embedding.engine.loader;

public class FlutterLoader {

    /** Where a Flutter app's compiled Dart bundle is kept inside the APK's assets. */
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
