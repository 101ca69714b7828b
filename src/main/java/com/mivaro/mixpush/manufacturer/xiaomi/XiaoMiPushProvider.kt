package com.mivaro.mixpush.manufacturer.xiaomi

import android.content.Context
import com.mivaro.mixpush.core.BaseMixPushProvider
import com.mivaro.mixpush.core.MixPushClient

/**
 * The Xiaomi channel. Its vendor SDK is not part of this app, so the channel reports itself
 * unsupported and MixPushClient falls back to another one.
 */
class XiaoMiPushProvider : BaseMixPushProvider() {

    companion object {
        const val TAG = "XiaoMiPushProvider"
        const val XIAOMI = "XIAOMI"
    }

    override fun getPlatformName(): String = XIAOMI

    override fun register(context: Context) {
        MixPushClient.logger.log(TAG, "register: no Xiaomi push SDK")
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
