/*
 * Flutter plugin that relays data between Dart and a React Native instance in the same app. Dart
 * calls on to_react_native_channel are converted from nested HashMaps into React WritableMaps and
 * emitted to JavaScript as "module" or "callback" device events. The reverse path goes through
 * BridgeReactModule, which invokes methods on the two channels created here. The React instance
 * must be built with bindReactInstanceManager so the bridge package is included, and it is
 * destroyed along with the channels when the plugin detaches from the engine.
 */
package com.mivaro.flutter_rn_bridge

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactInstanceManagerBuilder
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.io.Serializable

class FlutterRnBridgePlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    /**
     * Set only by bindReactInstanceManager and cleared on engine detach; while it is null, send2RN
     * drops every event.
     */
    var reactInstanceManager: ReactInstanceManager? = null
        private set
    /**
     * Public so BridgeReactModule can invoke methods on these channels; both are null outside the
     * engine attachment.
     */
    var flutterChannel: MethodChannel? = null
    var reactChannel: MethodChannel? = null
    private var context: Context? = null
    private var activity: Activity? = null

    /**
     * Recursively copies a map, using each key's toString as the key. Only nested HashMaps,
     * Strings, Ints and Booleans are copied, and nulls and other types such as Double, Long or
     * List are logged and skipped. For example, {a: 1, b: 2.5, c: {d: true}} becomes {a: 1, c: {d:
     * true}}.
     */
    private fun paramBuilder(map: Serializable): WritableMap {
        val writableMap = Arguments.createMap()
        // The arguments must be a map; a Dart list or scalar fails this cast with a
        // ClassCastException.
        for ((key, value) in (map as HashMap<Any, Any?>).entries) {
            when (value) {
                is HashMap<*, *> -> {
                    writableMap.putMap(key.toString(), paramBuilder(value as Serializable))
                }

                is String -> {
                    writableMap.putString(key.toString(), value.toString())
                }

                is Int -> {
                    writableMap.putInt(key.toString(), value as Int)
                }

                is Boolean -> {
                    writableMap.putBoolean(key.toString(), value as Boolean)
                }

                null -> {
                    Log.d("mira Tag", "the value is null, key is $key")
                }

                else -> {
                    Log.d("mira Tag", "the type is not convert, type is ${value?.javaClass}")
                }
            }
        }
        return writableMap
    }

    @SuppressLint("VisibleForTests")
    private fun send2RN(params: WritableMap, channelEventName: String) {
        Log.d(
            "mira Tag send2RN1111",
            "reactInstanceManager = $reactInstanceManager"
        )

        // The local copy keeps the smart cast valid across the null checks, because the property
        // is mutable.
        val reactInstanceManager = reactInstanceManager

        // If no instance is bound, no React context exists yet, or no emitter is returned, the
        // event is dropped without any error.
        if (reactInstanceManager != null) {
            val reactContext = reactInstanceManager.currentReactContext
            if (reactContext != null) {
                val module =
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                if (module != null) {
                    module.emit(channelEventName, params)
                }
            }
        }

    }

    /**
     * Adds the bridge package to the caller's builder and builds the instance that send2RN emits
     * through; host code must call this before Dart messages can reach JavaScript.
     */
    fun bindReactInstanceManager(reactInstanceManagerBuilder: ReactInstanceManagerBuilder): ReactInstanceManager? {
        reactInstanceManager = null
        reactInstanceManager = reactInstanceManagerBuilder.addPackage(BridgeReactPackage(this)).build()
        Log.d("mira Tag bindRIM", "this = $this,this.reactInstanceManager = $reactInstanceManager")
        return reactInstanceManager
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {

        reactChannel = MethodChannel(
            flutterPluginBinding.binaryMessenger,
            "to_react_native_channel"
        )
        flutterChannel = MethodChannel(
            flutterPluginBinding.binaryMessenger,
            "to_flutter_channel"
        )
        // Only reactChannel handles incoming Dart calls; flutterChannel is used only for outbound
        // calls from BridgeReactModule.
        reactChannel?.setMethodCallHandler(this)

        Log.d("mira Tag attachedToE", "onAttachedToEngine:$this, reactChannel = $reactChannel")
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "toRnBridge" -> {
                val params = paramBuilder(call.arguments as Serializable)
                Log.d(
                    "mira Tag onMethodCall",
                    "this = $this, reactInstanceManager = $reactInstanceManager, thread = ${Thread.currentThread().name}"
                )
                Log.d("mira Tag onMethodCall", "reactChannel = $reactChannel")
                send2RN(params, "module")
                // Success is reported as soon as the event is emitted, without waiting for any
                // reply from JavaScript.
                result.success(null)
            }

            "flutterCallback" -> {
                val params = paramBuilder(call.arguments as Serializable)
                send2RN(params, "callback")
                result.success(null)
            }

            else -> {
                // Unrecognised methods are reported as not implemented.
                result.notImplemented()
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Log.d("mira Tag", "onDetachedFromEngine: ${this}")
        // The handlers are removed before the channels are nulled, so the messenger stops routing
        // calls to this instance.
        reactChannel?.setMethodCallHandler(null)
        flutterChannel?.setMethodCallHandler(null)
        reactChannel = null
        flutterChannel = null
        reactInstanceManager?.destroy()
        reactInstanceManager = null
    }

    /**
     * The activity callbacks only track the current activity and its application context.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        Log.d("mira Tag", "onAttachedToActivity: ${this}")
        activity = binding.activity
        context = binding.activity.applicationContext
    }

    override fun onDetachedFromActivityForConfigChanges() {
        Log.d("mira Tag", "onDetachedFromActivityForConfigChanges: ${this}")
        activity = null
        context = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        Log.d("mira Tag", "onReattachedToActivityForConfigChanges: ${this}")
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        Log.d("mira Tag", "onDetachedFromActivity: ${this}")
        activity = null
        context = null
    }
}
