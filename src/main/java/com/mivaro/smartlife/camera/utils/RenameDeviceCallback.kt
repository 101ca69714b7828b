/*
 * Adapts the SDK rename callback to a coroutine result. On success it updates the device name for
 * deviceId in FenrofenDeviceManager.deviceInfoCache, then resumes true. Errors resume false.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.util.LogUtil

import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.callback.IResultCallback

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class RenameDeviceCallback(
    private val deviceId: String,
    private val continuation: CancellableContinuation<Boolean>,
    val name: String
) : IResultCallback {
    override fun onSuccess() {
        // A missing cache entry skips the update. An entry that is not a CameraInfo makes the cast
        // throw, and the catch still resumes true.
        try {
            // 更新成功后，同步修改缓存中的设备名称
            val deviceInfo = FenrofenDeviceManager.deviceInfoCache[deviceId] as CameraInfo?
            deviceInfo?.deviceName = name
            deviceInfo?.let {
                // Writes the renamed object back under the same deviceId key.
                FenrofenDeviceManager.deviceInfoCache[deviceId] = it
            }
            if (continuation.isActive)
                continuation.resume(true)
        } catch (e: Exception) {
            LogUtil.e("FenrofenDeviceManager", "Update cache after rename error: ${e.message}")
            // 即使更新缓存失败，但API调用成功
            if (continuation.isActive)
                continuation.resume(true)
        }
    }

    override fun onError(errCode: Int, errMsg: String?) {
        LogUtil.e(
            "FenrofenDeviceManager",
            "Rename device failed: code=$errCode, message=$errMsg"
        )
        if (continuation.isActive)
            continuation.resume(false)
    }
}
