/*
 * Only logs the outcome of stopping a device connection, with the device ID in each message; both
 * success and failure go to the error log.
 */
package com.mivaro.smartlife.camera.utils

import android.annotation.SuppressLint
import android.dreame.module.util.LogUtil
import com.fenrofen.sdk.listener.FenrofenDeviceListener

@SuppressLint("ImplicitSamInstance")
class DisconnectDeviceListener(private val deviceId: String) : FenrofenDeviceListener {
    override fun onFailed(error: String?) {
        LogUtil.e("FenrofenDeviceManager", "Device stopConnect failed: $deviceId, error: $error")
    }

    override fun onSuccess(successMsg: String) {
        LogUtil.e("FenrofenDeviceManager", "Device stopConnect onSuccess: $deviceId, msg: $successMsg")
    }
}
