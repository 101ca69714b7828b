/*
 * Adapts the SDK logout callback to a coroutine result. Success clears the stored user info and
 * disconnects the MQTT service, then resumes true. An error resumes false.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.util.LogUtil

import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.callback.ILogoutCallback
import com.fenrofen.sdk.mqtt.MqttMangerUtils

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class LogoutSdkCallback(
    private val continuation: CancellableContinuation<Boolean>
) : ILogoutCallback {
    override fun onSuccess(resultCode: Int) {
        try {
            LogUtil.i("FenrofenDeviceManager", "logoutSDK success")
            // Cleanup runs before resume, so the suspended caller continues only after the user
            // info is removed and MQTT is disconnected.
            FenrofenUser.getInstance().removeUserInfo()
            MqttMangerUtils.getInstance().disConnectService()
            if (continuation.isActive)
                continuation.resume(true)
        } catch (e: Exception) {
            LogUtil.e("FenrofenDeviceManager", "Cleanup after logout failed: ${e.message}")
            // 即使清理失败，退出登录本身是成功的
            if (continuation.isActive)
                continuation.resume(true)
        }
    }

    override fun onError(errCode: Int, errMsg: String?) {
        // On error the stored user info and the MQTT connection are left as they were.
        LogUtil.e("FenrofenDeviceManager", "Logout failed: code=$errCode, message=$errMsg")
        if (continuation.isActive)
            continuation.resume(false)
    }
}
