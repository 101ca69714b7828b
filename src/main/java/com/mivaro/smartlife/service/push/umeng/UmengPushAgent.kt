package com.mivaro.smartlife.service.push.umeng

import android.content.Context
import com.mivaro.mixpush.core.IMixPushLogger
import com.mivaro.mixpush.core.IMixPushMessageReceiver
import com.mivaro.mixpush.core.MivaroPushMessage
import com.mivaro.mixpush.core.MixPushClient
import com.mivaro.mixpush.core.OnNewPushTokenCallback
import com.mivaro.smartlife.common.IMessageHandler
import com.mivaro.smartlife.common.IPushLogger
import com.mivaro.smartlife.common.model.push.PushToken

/**
 * Joins the app's push interfaces to MixPushClient, which picks a vendor channel and falls back to
 * Umeng.
 */
class UmengPushAgent private constructor() {

    companion object {
        private val agent by lazy { UmengPushAgent() }

        @JvmStatic
        fun getInstance(): UmengPushAgent = agent
    }

    var onNewPushTokenCallback: ((PushToken) -> Unit)? = null
        set(value) {
            field = value
            MixPushClient.onNewPushTokenCallback = value?.let { callback ->
                object : OnNewPushTokenCallback {
                    override fun onNewToken(platformName: String, token: String?) {
                        callback(PushToken(platformName, token))
                    }
                }
            }
        }

    fun preInit(context: Context) {
        MixPushClient.preInit(context)
    }

    fun initPush(context: Context) {
        MixPushClient.register(context)
    }

    fun getDeviceToken(context: Context, tokenCallback: (PushToken?) -> Unit) {
        MixPushClient.getPushToken(context) { platformName, token ->
            tokenCallback(PushToken(platformName, token))
        }
    }

    fun setMessageHandler(messageHandler: IMessageHandler) {
        MixPushClient.messageReceiver = object : IMixPushMessageReceiver {
            override fun onPushRegisterSucceed(context: Context, platformName: String, regId: String?) {
                onNewPushTokenCallback?.invoke(PushToken(platformName, regId))
            }

            override fun onNotificationMessageClicked(context: Context, message: MivaroPushMessage): Boolean {
                return messageHandler.onNotificationMessageClicked(
                    context, message.title, message.content, message.extra ?: emptyMap<String, String>()
                )
            }

            override fun onPassThroughMessageArrived(context: Context, message: MivaroPushMessage) {
                messageHandler.onPassThroughMessageArrived(
                    context, message.title, message.content, message.extra ?: emptyMap<String, String>()
                )
            }
        }
    }

    fun setEnableLog(enable: Boolean) {
        MixPushClient.logEnable = enable
    }

    fun setLogger(pushLogger: IPushLogger) {
        MixPushClient.setLogger(object : IMixPushLogger {
            override fun log(tag: String, content: String) = pushLogger.log(tag, content)

            override fun log(tag: String, content: String, e: Throwable?) = pushLogger.log(tag, content, e)
        })
    }
}
