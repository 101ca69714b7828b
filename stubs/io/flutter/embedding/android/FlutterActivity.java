/*
 * Stand-in for the Flutter embedding (io.flutter, not served here): only the members the app calls.
 */
package io.flutter.embedding.android;

import android.app.Activity;

/** The screen that shows a Flutter engine's UI (the Dart side draws nothing here). */
public class FlutterActivity extends Activity {
}
