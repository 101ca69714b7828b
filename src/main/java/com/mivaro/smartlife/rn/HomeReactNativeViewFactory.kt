/*
 * Flutter platform-view factory that builds a new HomeReactNativeView for each requested view id.
 * Creation args are decoded with StandardMessageCodec, then passed on along with the shared bridge
 * plugin and activity.
 */
package com.mivaro.smartlife.rn

import android.app.Activity
import android.content.Context
import android.dreame.module.util.LogUtil

import com.mivaro.flutter_rn_bridge.FlutterRnBridgePlugin

import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

private const val TAG = "jon Tag"

class HomeReactNativeViewFactory(private var flutterRnBridgePlugin: FlutterRnBridgePlugin, private val activity: Activity) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {


    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        LogUtil.d(TAG, "HomeReactNativeViewFactory create viewId = $viewId, plugin = $flutterRnBridgePlugin")
        return HomeReactNativeView(context, viewId, args, flutterRnBridgePlugin, activity)
    }


}
