package com.mivaro.mixpush.manufacturer.meizu

import android.content.Context
import com.mivaro.mixpush.core.BaseMixPushProvider
import com.mivaro.mixpush.core.MixPushClient

/**
 * The Meizu channel. Its vendor SDK is not part of this app, so the channel reports itself
 * unsupported and MixPushClient falls back to another one.
 */
class MeiZuPushProvider : BaseMixPushProvider() {

    companion object {
        const val TAG = "MeiZuPushProvider"
        const val MEIZU = "MEIZU"
    }

    override fun getPlatformName(): String = MEIZU

    override fun register(context: Context) {
        MixPushClient.logger.log(TAG, "register: no Meizu push SDK")
    }

    override fun unRegister(context: Context) {
    }

    /**
     * Always false. Registering here only logs, and unregistering does nothing.
     */
    override fun isSupport(context: Context?): Boolean = false

    override fun getDeviceToken(context: Context?, callback: (String?) -> Unit) {
        // Answers null at once, on the caller's thread.
        callback(null)
    }
}
