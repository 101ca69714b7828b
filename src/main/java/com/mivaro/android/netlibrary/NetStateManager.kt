package com.mivaro.android.netlibrary

/**
 * What a screen calls to hear about network changes: [register] subscribes the screen's
 * @NetStatus methods through [NetworkListener], [unregister] drops them.
 */
object NetStateManager {

    /**
     * Gives Java callers NetStateManager.getInstance(); the object is its own single instance.
     */
    @JvmStatic
    fun getInstance(): NetStateManager = this

    fun register(observer: Any) {
        // Does nothing until NetworkListener.init has run, because there is no handler before
        // that.
        NetworkListener.instance.registerObserver(observer)
    }

    fun unregister(observer: Any) {
        NetworkListener.instance.unRegisterObserver(observer)
    }
}
