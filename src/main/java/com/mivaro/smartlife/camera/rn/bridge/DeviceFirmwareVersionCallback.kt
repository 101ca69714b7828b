/*
 * Adapts the SDK's string-result callback to a Kotlin lambda, which receives the firmware version
 * on success and null on error, with each failure logged.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil
import com.fenrofen.sdk.callback.IStringResultCallback

class DeviceFirmwareVersionCallback(
    private val callback: (String?) -> Unit
) : IStringResultCallback {
    override fun onError(code: Int, message: String?) {
        callback(null)
        LogUtil.i("P2PClientNativeModule", "getDeviceFirmwareVersion error: $message")
    }

    override fun onSuccess(result: String) {
        // If the lambda throws on the result, it is called again with null.
        try {
            callback(result)
        } catch (e: Exception) {
            callback(null)
            LogUtil.i("P2PClientNativeModule", "getDeviceFirmwareVersion error: ${e.message}")
        }
    }
}
