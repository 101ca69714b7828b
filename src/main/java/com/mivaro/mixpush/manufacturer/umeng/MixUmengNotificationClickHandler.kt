package com.mivaro.mixpush.manufacturer.umeng

import android.content.Context
import com.mivaro.mixpush.core.MivaroPushMessage
import com.mivaro.mixpush.core.MixPushClient
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

/**
 * Hands a clicked Umeng notification to MixPushClient.messageReceiver; when there is none, or it
 * does not handle the click, the SDK's default (launch the app) runs.
 */
class MixUmengNotificationClickHandler : UmengNotificationClickHandler() {

    companion object {
        const val TAG = "MixUmengNotificationClickHandler"
    }

    override fun launchApp(context: Context?, message: UMessage?) {
        MixPushClient.logger.log(TAG, "onNotificationMessageClicked")
        val receiver = MixPushClient.messageReceiver
        // Without a context or a receiver, the click goes straight to the default handling.
        if (context != null && receiver != null) {
            val handled = receiver.onNotificationMessageClicked(
                context,
                MivaroPushMessage(message?.title, message?.text, message?.extra)
            )
            // A handled click stops here. A false result falls through to the SDK's launchApp.
            if (handled) return
        }
        super.launchApp(context, message)
    }
}
