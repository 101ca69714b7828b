/*
 * Connects a Flutter engine to the plugin. On attach it opens the named channel, adds it to
 * MessageChannel's shared list so native events reach this engine, and keeps the application
 * context. Dart calls arrive in onMethodCall, where "init" stores the licence key and URL on
 * TXVideoSdk and passes them to TXLiveBase together with that context. On detach the channel is
 * removed from the shared list and its handler is cleared.
 */
package com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.flutter

import android.content.Context
import android.util.Log
import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.TXVideoSdk
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXLiveBaseListener
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** MivaroFlutterPluginTxVideoPlugin */
class MivaroFlutterPluginTxVideoPlugin: FlutterPlugin, MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  /**
   * Null until onAttachedToEngine runs, and the licence call in "init" passes it on.
   */
  private var context: Context? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "mivaro_flutter_plugin_tx_video")
    MessageChannel.methodChannel.add(channel)
    channel.setMethodCallHandler(this)
    context = flutterPluginBinding.applicationContext
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    MessageChannel.methodChannel.remove(channel)
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "init" -> {
        val licenseKey = call.argument<String>("licenseKey")
        val licenseUrl = call.argument<String>("licenseUrl")
        // Both values must be non-null and non-empty; for example, an empty key with a valid URL
        // takes the INVALID_ARGUMENT branch and nothing is stored.
        if (!licenseKey.isNullOrEmpty() && !licenseUrl.isNullOrEmpty()) {
          TXVideoSdk.licenseKey = licenseKey
          TXVideoSdk.licenseUrl = licenseUrl
          TXLiveBase.getInstance().setLicence(context, TXVideoSdk.licenseUrl, TXVideoSdk.licenseKey);
          // The listener only logs the outcome of loading the licence.
          TXLiveBase.setListener(object : TXLiveBaseListener() {
            override fun onLicenceLoaded(result: Int, reason: String) {
              Log.i("PluginTxVideoPlugin", "onLicenceLoaded: init result:" + result + ", reason:" + reason);
            }
          });
          // The reply is sent without waiting for onLicenceLoaded, so true means the settings were
          // handed over, not that the licence loaded.
          result.success(true)
        } else {
          result.error("INVALID_ARGUMENT", "licenseKey or licenseUrl is null", null)
        }
      }
    }
  }


}
