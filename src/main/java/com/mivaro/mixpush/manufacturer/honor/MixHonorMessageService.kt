/*
 * Receives Honor push SDK callbacks. Data messages are only logged before the base class handles
 * them, and each new token is passed to MixPushClient.onNewPushTokenCallback, if one is set,
 * tagged with the "HONOR" platform name.
 */
package com.mivaro.mixpush.manufacturer.honor

import com.mivaro.mixpush.core.MixPushClient
import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushDataMsg

class MixHonorMessageService : HonorMessageService() {


    companion object {
        const val TAG = "PushMessageService"
    }

    override fun onMessageReceived(msg: HonorPushDataMsg?) {
        MixPushClient.logger.log(TAG, "onMessageReceived")
        super.onMessageReceived(msg)

    }

    override fun onNewToken(pushtoken: String?) {
        super.onNewToken(pushtoken)
        MixPushClient.logger.log(TAG, "onNewToken")
        MixPushClient.onNewPushTokenCallback?.onNewToken(
            HonorPushProvider.HONOR,
            pushtoken
        )
    }

}
