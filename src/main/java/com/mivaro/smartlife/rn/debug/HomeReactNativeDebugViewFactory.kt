/*
 * Builds a new HomeReactNativeDebugView for each Flutter platform view request. It passes along
 * the creation args decoded by StandardMessageCodec, together with the shared bridge plugin and
 * activity it was given.
 */
package com.mivaro.smartlife.rn.debug

import android.app.Activity
import android.content.Context
import android.dreame.module.util.LogUtil
import com.mivaro.flutter_rn_bridge.FlutterRnBridgePlugin
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class HomeReactNativeDebugViewFactory(private var flutterRnBridgePlugin:FlutterRnBridgePlugin, private val activity:Activity) : PlatformViewFactory(
    StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, viewId: Int, args: Any?
    ): PlatformView {
        LogUtil.d("rnDebug Tag", "HomeReactNativeDebugViewFactory create viewId = $viewId, plugin = $flutterRnBridgePlugin")
        return HomeReactNativeDebugView(context, viewId, args, flutterRnBridgePlugin, activity)
    }
}
