package com.mivaro.mixpush.core

import android.content.Context

/**
 * Receives what the vendor channels deliver: a registration id, notification clicks and
 * pass-through messages.
 */
interface IMixPushMessageReceiver {
    /**
     * regId may be null. platformName is the channel's name, as returned by getPlatformName.
     */
    fun onPushRegisterSucceed(context: Context, platformName: String, regId: String?)

    /**
     * Returns false when the click was not handled, so the app's launcher activity is started.
     */
    fun onNotificationMessageClicked(context: Context, message: MivaroPushMessage): Boolean

    fun onPassThroughMessageArrived(context: Context, message: MivaroPushMessage)
}
