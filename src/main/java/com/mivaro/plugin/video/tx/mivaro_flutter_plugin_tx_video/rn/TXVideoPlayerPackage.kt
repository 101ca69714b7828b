package com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.rn

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/** Registers [TXVideoPlayerModule] and the [TXVideoPlayerManager] view with a React instance. */
class TXVideoPlayerPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(TXVideoPlayerModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        listOf(TXVideoPlayerManager())
}
