/*
 * Starts vivo push for the app and answers platform queries. register initializes PushClient with
 * the privacy statement accepted, switches push on through both PushClient and VUpsManager, and
 * requests a token from VUpsManager. The result of that token request is only logged, because the
 * registration id reaches the app through PushMessageReceiver. getDeviceToken queries PushClient
 * and hands the result to DeviceTokenListener.
 */
package com.mivaro.mixpush.manufacturer.vivo

import android.content.Context
import android.util.Log
import com.mivaro.mixpush.core.BaseMixPushProvider
import com.mivaro.mixpush.core.MixPushClient
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.ups.VUpsManager

class VivoPushProvider : BaseMixPushProvider() {
    companion object {
        const val TAG = "VivoPushProvider"
        const val VIVO = "VIVO"
    }

    override fun register(context: Context) {
        //初始化push
        Log.i(TAG, "register: ")
        // An initialization failure is logged and swallowed, so the turn-on and token steps below
        // still run.
        try {
            val pushConfig = PushConfig.Builder().agreePrivacyStatement(true).build()
            PushClient.getInstance(context).initialize(pushConfig)
        } catch (e: Exception) {
            e.printStackTrace()
            MixPushClient.logger.log(TAG, "initialize error:", e)
        }

        //打开Push开关
        PushClient.getInstance(context).turnOnPush { state ->
            MixPushClient.logger.log(TAG, "IPushActionListener: $state")
        }

        VUpsManager.getInstance().turnOnPush(
            context
        ) { responseCode ->
            MixPushClient.logger.log(
                TAG, "VUpsManager turnOffPush: $responseCode"
            )
        }

        VUpsManager.getInstance().registerToken(
            context, "YOUR_VIVO_APP_ID",
            "YOUR_VIVO_APP_KEY",
            "YOUR_VIVO_APP_SECRET"
        ) { result ->
            MixPushClient.logger.log(
                TAG, "VUpsManager registerToken: ${result?.token}"
            )
        }
    }

    override fun unRegister(context: Context) {

    }


    override fun getPlatformName(): String {
        return VIVO
    }

    /**
     * The vivo SDK decides support here, while the Umeng provider always reports true.
     */
    override fun isSupport(context: Context?): Boolean {
        return PushClient.getInstance(context).isSupport()
    }

    override fun getDeviceToken(context: Context?, callback: (String?) -> Unit) {
        // Through DeviceTokenListener, a failure reaches the callback as an empty string rather
        // than null.
        PushClient.getInstance(context).getRegId(DeviceTokenListener(callback))
    }
}
