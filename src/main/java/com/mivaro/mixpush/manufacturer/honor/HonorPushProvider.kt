/*
 * Connects the Honor push SDK to BaseMixPushProvider under the platform name "HONOR". register
 * initialises the SDK with the shared log flag, isSupport asks the SDK whether the device supports
 * Honor push, and getDeviceToken fetches the token asynchronously through an SDK callback.
 */
package com.mivaro.mixpush.manufacturer.honor

import android.content.Context
import com.mivaro.mixpush.core.BaseMixPushProvider
import com.mivaro.mixpush.core.MixPushClient
import com.hihonor.push.sdk.HonorPushCallback
import com.hihonor.push.sdk.HonorPushClient

class HonorPushProvider : BaseMixPushProvider() {

    companion object {
        const val TAG = "HonorPushProvider"
        const val HONOR = "HONOR"
    }

    override fun register(context: Context) {
        HonorPushClient.getInstance().init(context, MixPushClient.logEnable)
    }

    /**
     * Unregistering does nothing for this platform.
     */
    override fun unRegister(context: Context) {

    }

    override fun getPlatformName(): String {
        return HONOR
    }

    override fun getDeviceToken(context: Context?, callback: (String?) -> Unit) {
        HonorPushClient.getInstance().getPushToken(object : HonorPushCallback<String> {
            override fun onSuccess(token: String?) {
               // A null token reaches the callback as an empty string, so callers never receive
               // null from this provider.
               callback.invoke(token?:"")
            }

            override fun onFailure(code: Int, errorString: String?) {
                // The error code and text are discarded, so callers cannot tell a failure apart
                // from an empty token.
                callback.invoke("")
            }
        })
    }

    override fun isSupport(context: Context?): Boolean {
        return HonorPushClient.getInstance().checkSupportHonorPush(context)
    }
}
