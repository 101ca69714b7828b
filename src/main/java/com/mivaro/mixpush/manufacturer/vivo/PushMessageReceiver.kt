/*
 * Receives callbacks from the vivo push SDK. Each override calls super first and then logs. Only a
 * new registration id is forwarded to MixPushClient.messageReceiver, tagged with the VIVO platform
 * name. Notification clicks and transmission messages are only logged.
 */
package com.mivaro.mixpush.manufacturer.vivo

import android.content.Context
import com.mivaro.mixpush.core.MixPushClient
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver

class PushMessageReceiver : OpenClientPushMessageReceiver() {
    override fun onNotificationMessageClicked(
        context: Context?,
        message: UPSNotificationMessage?
    ) {
        super.onNotificationMessageClicked(context, message)
        MixPushClient.logger.log("PushMessageReceiver", "onNotificationMessageClicked : ${message?.content}")
    }

    override fun onReceiveRegId(context: Context, regId: String?) {
        super.onReceiveRegId(context, regId)
        MixPushClient.logger.log("PushMessageReceiver", "onReceiveRegId : $regId")
        // The safe call skips forwarding when no receiver is set, and a null regId is passed on as
        // it is.
        MixPushClient.messageReceiver?.onPushRegisterSucceed(context, VivoPushProvider.VIVO, regId)
    }

    override fun onTransmissionMessage(context: Context?, message: UnvarnishedMessage?) {
        super.onTransmissionMessage(context, message)
        MixPushClient.logger.log("PushMessageReceiver", "onTransmissionMessage : ${message?.message}")
    }

}
