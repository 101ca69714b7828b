package com.mivaro.mixpush.manufacturer.umeng

import android.content.Context
import com.mivaro.mixpush.core.MivaroPushMessage
import com.mivaro.mixpush.core.MixPushClient
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage

/**
 * @Description  处理友盟消息
 */
class MixUmengMessageHandler : UmengMessageHandler() {


    companion object {
        const val TAG = "MixUmengMessageHandler"
    }

    //处理透传消息
    override fun dealWithCustomMessage(context: Context?, message: UMessage?) {
        // The super call keeps the SDK's default handling for pass-through messages; the message
        // (its text in custom) then goes to the app's receiver.
        super.dealWithCustomMessage(context, message)
        MixPushClient.logger.log(TAG, "onPassThroughMessageArrived ")
        if (context != null && message != null) {
            MixPushClient.messageReceiver?.onPassThroughMessageArrived(
                context, MivaroPushMessage(message.title, message.custom, message.extra)
            )
        }
    }

    /**
     * 处理通知消息
     */
    override fun dealWithNotificationMessage(context: Context?, message: UMessage?) {
        // The super call keeps the SDK's default notification handling; removing it would leave
        // only the log line.
        super.dealWithNotificationMessage(context, message)
        MixPushClient.logger.log(TAG, "onNotificationMessageArrived")
    }

}
