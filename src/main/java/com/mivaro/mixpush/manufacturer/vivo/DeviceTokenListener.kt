/*
 * Adapts the vivo query listener to a Kotlin callback: a success passes the token through, and a
 * failure passes an empty string and logs the code.
 */
package com.mivaro.mixpush.manufacturer.vivo

import com.mivaro.mixpush.core.MixPushClient
import com.vivo.push.listener.IPushQueryActionListener

class DeviceTokenListener(val callback: (String?) -> Unit) : IPushQueryActionListener {
    override fun onFail(integer: Int?) {
        callback("")
        MixPushClient.logger.log(VivoPushProvider.TAG, "getDeviceToken onFail: $integer")
    }

    override fun onSuccess(token: String?) {
        callback(token)
    }

}
