/*
 * Resumes a suspended delete with true or false. On success it first removes the device from
 * FenrofenDeviceManager's controller and info caches and clears currentDeviceId if it matches.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.util.LogUtil
import com.fenrofen.sdk.callback.IResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DeleteDeviceCallback(private val deviceId: String, continuation: CancellableContinuation<in Boolean>): IResultCallback {

    @Suppress("UNCHECKED_CAST")
    private val cont = continuation as CancellableContinuation<Boolean>

    override fun onError(code: Int, message: String?) {
        LogUtil.e("FenrofenDeviceManager", "Delete device failed: code=$code, message=$message")
        // A failed delete leaves every cache untouched and yields false.
        if (cont.isActive) cont.resume(false)
    }

    override fun onSuccess() {
        // 删除成功后，清除控制器和缓存
        try {
            FenrofenDeviceManager.deviceControllers.remove(deviceId)
            FenrofenDeviceManager.deviceInfoCache.remove(deviceId)
            // 如果删除的是当前设备，清除当前设备引用
            if (FenrofenDeviceManager.currentDeviceId == deviceId) {
                FenrofenDeviceManager.currentDeviceId = null
            }
            // Cleanup runs before resuming, so the caller continues only after this device is gone
            // from the caches.
            if (cont.isActive) cont.resume(true)
        } catch (e: Exception) {
            LogUtil.e("FenrofenDeviceManager", "Cleanup after delete device error: ${e.message}")
            // 即使清理时出错，也认为删除成功（因为 SDK 回调已经返回成功）
            if (cont.isActive) cont.resume(true)
        }
    }
}
