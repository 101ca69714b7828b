/*
 * Registers each Flutter engine with the EventTracker singleton. Attaching opens the named channel
 * and pushes it, so it becomes the target of tracked events; detaching pops the top channel and
 * clears this channel's handler.
 */
package com.mivaro.event_tracker

import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class EventTrackerPlugin : FlutterPlugin, MethodCallHandler {

  private lateinit var channel: MethodChannel

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(
      flutterPluginBinding.binaryMessenger,
      "mivaro_flutter_base_event_tracker"
    )
    channel.setMethodCallHandler(this)
    Log.i("EventTrackerPlugin", "onAttachedToEngine: $channel")
    // The push is requested after the handler is set, and the push itself runs later on the main
    // looper.
    EventTracker.getInstance().pushChannel(channel)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {

  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    EventTracker.getInstance().popChannel()
    channel.setMethodCallHandler(null)
  }
}
