/*
 * ReactPackage that connects React Native to the Flutter plugin by supplying one BridgeReactModule
 * built around the given plugin, and no view managers.
 */
package com.mivaro.flutter_rn_bridge

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class BridgeReactPackage(private val plugin: FlutterRnBridgePlugin) : ReactPackage {
    private var bridgeReactModule: BridgeReactModule? = null
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // Each call builds a new module and replaces the stored one, so only the most recent
        // module is kept.
        bridgeReactModule = BridgeReactModule(reactContext, plugin)
        return mutableListOf(bridgeReactModule!!)
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return arrayListOf()
    }
}
