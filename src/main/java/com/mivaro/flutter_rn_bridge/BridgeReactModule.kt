/*
 * React Native module, exposed to JavaScript as BridgeShare, that sends maps from JavaScript back
 * to Flutter. Each method converts the map to a HashMap and posts the send to the main looper,
 * where it is invoked on one of the plugin's Flutter method channels. Once the React instance is
 * torn down, the plugin reference is dropped and any later or still-queued call does nothing.
 */
package com.mivaro.flutter_rn_bridge

import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class BridgeReactModule(
    reactContext: ReactApplicationContext,
    private var plugin: FlutterRnBridgePlugin?
) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "BridgeShare"
    }

    val reactAppContext: ReactApplicationContext
        get() = reactApplicationContext

    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        plugin = null
    }

    @ReactMethod
    fun call(options: ReadableMap) {
        // Flutter method channels must be used on the platform thread, while React methods run on
        // a background thread, so the send is posted to the main looper.
        Handler(Looper.getMainLooper()).post {
            plugin?.flutterChannel?.invokeMethod("toFlutter", options.toHashMap())
        }
    }

    @ReactMethod
    fun callback(options: ReadableMap) {
        Handler(Looper.getMainLooper()).post {
            plugin?.reactChannel?.invokeMethod("reactNativeCallback", options.toHashMap())
        }
    }
}
