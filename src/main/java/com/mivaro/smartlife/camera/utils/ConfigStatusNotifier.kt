/*
 * Suspends for 1000 ms, then sends the code, message and device id as one map to CameraManager's
 * event callback, or does nothing if no callback is set. It must run inside a coroutine. An
 * exception thrown by the callback is logged, not rethrown.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.util.LogUtil

import com.mivaro.smartlife.camera.CameraManager

import kotlinx.coroutines.delay

/**
 * 通知配网状态更新
 *
 * @param code 状态码
 * @param message 消息
 * @param fenrofenDeviceId 设备ID
 */

suspend fun notifyConfigStatus(code: Int, message: String, fenrofenDeviceId: String) {
    // 延迟1秒后再通知
    delay(1000)

    // 通知状态更新
    try {
        CameraManager.eventCallback?.onBluetoothDeviceConfigStatus(
            mapOf(
                "code" to code,
                "message" to message,
                "fenrofenDeviceId" to fenrofenDeviceId
            )
        )
    } catch (e: Exception) {
        LogUtil.e("FenrofenDeviceBleHelper", "Error notifying config status: ${e.message}")
    }
}
