/*
 * Connects a Flutter engine to FlutterOpenSettingAction. Attaching creates the named channel and
 * adds it to the shared methodChannel list; detaching removes that same channel and clears its
 * handler, so native messages reach only attached engines.
 */
package com.mivaro.base.open_setting.mivaro_flutter_plugin_open_setting

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class MivaroFlutterPluginOpenSettingPlugin: FlutterPlugin, MethodCallHandler {
  private lateinit var channel : MethodChannel

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "mivaro_flutter_plugin_open_setting")
    // Without this add, pushToSetting would never reach this engine.
    FlutterOpenSettingAction.methodChannel.add(channel)
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {

  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    FlutterOpenSettingAction.methodChannel.remove(channel)
    channel.setMethodCallHandler(null)
  }
}
