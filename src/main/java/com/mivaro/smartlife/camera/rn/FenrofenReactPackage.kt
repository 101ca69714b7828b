/*
 * Registers the camera bridge with React Native. Three native modules are built on the app's React
 * context, and two view managers expose the player surfaces to JavaScript.
 */
package com.mivaro.smartlife.camera.rn

import com.mivaro.smartlife.camera.rn.bridge.FenrofenCloudPlayerModule
import com.mivaro.smartlife.camera.rn.bridge.FenrofenPlayerModule
import com.mivaro.smartlife.camera.rn.bridge.P2PClientNativeModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class FenrofenReactPackage: ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return mutableListOf(FenrofenPlayerModule(reactContext), FenrofenCloudPlayerModule(reactContext), P2PClientNativeModule(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> {
        // These are registered in JavaScript as FenrofenPlayView and FenrofenCloudPlayView
        // respectively.
        return mutableListOf(FenrofenVideoViewManager(), IjkVideoViewManager())
    }
}
