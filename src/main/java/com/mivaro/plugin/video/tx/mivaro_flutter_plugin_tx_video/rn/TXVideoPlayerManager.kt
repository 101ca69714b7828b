/*
 * Exposes TXAVVideoPlayer to React Native as the view named TXVideoPlayer. Each new view is handed
 * to TXVideoPlayerModule when that native module is available, and the data and renderMode props
 * are passed on to the view whenever React sets them.
 */
package com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.rn

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

@ReactModule(name = TXVideoPlayerManager.REACT_CLASS)
class TXVideoPlayerManager() : SimpleViewManager<TXAVVideoPlayer>() {
    private var reactContext: ThemedReactContext? = null

    companion object {
        const val REACT_CLASS = "TXVideoPlayer"
    }


    @ReactProp(name = "data")
    fun setData(txVideoPlayer: TXAVVideoPlayer, data: ReadableMap) {
        val channelId = data.getString("channelId")
        // A null channelId reaches the view as an empty string.
        txVideoPlayer.setData(channelId?:"")
    }

    override fun createViewInstance(reactContext: ThemedReactContext): TXAVVideoPlayer {
        // Each new view overwrites the stored context.
        this.reactContext = reactContext
        val mivaroPlayer =TXAVVideoPlayer(reactContext)
        // If the module is not registered, the lookup gives null and the view is never linked to
        // it.
        val module: TXVideoPlayerModule? = reactContext.getNativeModule(TXVideoPlayerModule::class.java)
        module?.setVideoPlayer(mivaroPlayer)
        return mivaroPlayer
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    @ReactProp(name = "renderMode")
    fun setRenderMode(txVideoPlayer: TXAVVideoPlayer, mode: Int) {
        txVideoPlayer.setRenderMode(mode)
    }


}
