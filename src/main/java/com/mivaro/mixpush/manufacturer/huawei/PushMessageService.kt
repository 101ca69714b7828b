/*
 * Receives HMS push service callbacks. Incoming messages and token errors are only logged. Each
 * new token goes to MixPushClient.onNewPushTokenCallback tagged with "HUAWEI". The delivery, send
 * and deletion callbacks only call HmsMessageService's own handling.
 */
package com.mivaro.mixpush.manufacturer.huawei

import com.mivaro.mixpush.core.MixPushClient
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

class PushMessageService : HmsMessageService() {


    companion object {
        const val TAG = "PushMessageService"
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        MixPushClient.logger.log(TAG, "onMessageReceived")
        super.onMessageReceived(message)

    }

    override fun onNewToken(pushtoken: String?) {
        super.onNewToken(pushtoken)
        MixPushClient.logger.log(TAG, "onNewToken")
        // With no callback registered, a new token is only logged and then dropped.
        MixPushClient.onNewPushTokenCallback?.onNewToken(
            HuaWeiPushProvider.HUAWEI,
            pushtoken
        )
    }

    override fun onTokenError(e: Exception?) {
        super.onTokenError(e)
        // The log shows null when either e or its message is null.
        MixPushClient.logger.log(TAG, "onTokenError ${e?.message}")
    }


    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    override fun onMessageDelivered(s: String?, e: Exception?) {
        super.onMessageDelivered(s, e)
    }

    override fun onMessageSent(s: String?) {
        super.onMessageSent(s)
    }

    override fun onSendError(s: String?, e: Exception?) {
        super.onSendError(s, e)
    }


}
