/*
 * Looks for a device in the camera list and binds it with the given model; a successful bind runs
 * CheckDeviceAddedTask on the main thread, and any other result reports status 500. If the list is
 * empty or has no match, it waits 2 seconds and calls checkDeviceAdded with retryCount + 1. An
 * exception retries the same way until the last attempt, which reports status 500 with the
 * message.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.util.GsonUtils
import android.dreame.module.util.LogUtil
import com.fenrofen.sdk.bean.CameraInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun FenrofenDeviceBleHelper.checkDeviceAddedRetry(deviceId: String, model: String, retryCount: Int, maxRetries: Int) {
    try {
        // 检查设备是否已添加成功
        val cameraInfos = FenrofenDeviceManager.getDeviceList() as List<CameraInfo>
        if (cameraInfos.isNotEmpty()) {
            LogUtil.i("FenrofenDeviceBleHelper", "checkDeviceAdded cameraInfos: ${GsonUtils.toJson(cameraInfos)}")
            // A device matches when its ID, serial number or name equals deviceId, and the first
            // match wins.
            val result = cameraInfos.firstOrNull { it.deviceID == deviceId || it.snNum == deviceId || it.deviceName == deviceId }
            if (result != null) {
                val cameraInfo = result
                // 设备已找到，执行绑定流程
                val bindDeviceResult = bindDevice(cameraInfo, model)
                // Any result other than true, including null, takes the failure branch.
                if (bindDeviceResult == true) {
                    withContext(Dispatchers.Main) {
                        CheckDeviceAddedTask(cameraInfo).run()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        notifyConfigStatus(500, "配网失败")
                    }
                }
                return
            } else {
                LogUtil.i("FenrofenDeviceBleHelper", "Device not found in list, retry: $retryCount")
            }
        }
        // 设备列表为空或未找到目标设备，重试
        LogUtil.i("FenrofenDeviceBleHelper", "Check device retry: $retryCount")
        delay(2000L)
        checkDeviceAdded(deviceId, model, retryCount + 1, maxRetries)
    } catch (e: Exception) {
        LogUtil.e("FenrofenDeviceBleHelper", "Check device error: ${e.message}")
        // For example, with maxRetries 3, failures at retryCount 0 and 1 retry, while retryCount 2
        // reports failure.
        if (retryCount < maxRetries - 1) {
            delay(2000L)
            checkDeviceAdded(deviceId, model, retryCount + 1, maxRetries)
        } else {
            withContext(Dispatchers.Main) {
                notifyConfigStatus(500, "检查设备失败: ${e.message}")
            }
        }
    }
}
